/*
 * Binds a date cell for the home daily view: a LinearLayout root with a nested day container, a
 * day text, a status icon and a status label. inflate creates the tree and hands it to bind. bind
 * finds iv_status, layout_day_container, tv_day and tv_status_label in that order and stops at the
 * first one that is absent. The nested container is exposed as its own field, separate from the
 * root that getRoot returns.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemHomeDailyDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * Found by R.id.layout_day_container. It is a different object from rootView unless the root
   * itself carries that id, because findViewById also checks the view it is called on.
   */
  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  /**
   * The constructor takes day, dayContainer, statusIcon, statusLabel, while bind looks them up as
   * statusIcon, dayContainer, day, statusLabel; the call at the end of bind maps one order to the
   * other.
   */
  private WxltItemHomeDailyDateBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull LinearLayout dayContainer, @NonNull ImageView statusIcon,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.day = day;
    this.dayContainer = dayContainer;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemHomeDailyDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemHomeDailyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the cell stays detached unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wxlt_item_home_daily_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemHomeDailyDateBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.layout_day_container;
      // Assigning the result to a LinearLayout means the layout element with this id must be a
      // LinearLayout or a subclass.
      LinearLayout dayContainer = rootView.findViewById(id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView statusLabel = rootView.findViewById(id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout as well, separate from the nested
      // container.
      return new WxltItemHomeDailyDateBinding((LinearLayout) rootView, day, dayContainer,
          statusIcon, statusLabel);
    }
    // For example, if iv_status and the container are present but tv_day is missing, id is
    // R.id.tv_day and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
