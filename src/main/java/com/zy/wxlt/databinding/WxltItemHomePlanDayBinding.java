/*
 * Binds the wxlt_item_home_plan_day layout, whose root is a LinearLayout, to typed fields for its
 * three text views. inflate hands the inflated root to bind. bind finds tvDay, tvToday and tvWeek
 * by id in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemHomePlanDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns the root view here rather than searching by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  private WxltItemHomePlanDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvDay, @NonNull TextView tvToday,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvDay = tvDay;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemHomePlanDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemHomePlanDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the layout params. A true
    // attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.wxlt_item_home_plan_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemHomePlanDayBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported by its resource name.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = (TextView) rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new WxltItemHomePlanDayBinding((LinearLayout) rootView, llContainer, tvDay, tvToday,
          tvWeek);
    }
    // id holds the lookup that failed, for example R.id.tvToday when tvDay was found but tvToday
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
