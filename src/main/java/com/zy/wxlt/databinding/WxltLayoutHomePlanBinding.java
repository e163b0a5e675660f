/*
 * Inflates and binds a LinearLayout-rooted layout with three children: two LinearLayouts and one
 * RecyclerView. inflate always ends in bind, which looks the children up by id in a fixed order
 * and throws NullPointerException naming the first missing one; otherwise it returns a binding
 * whose fields all hold views from that one tree.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltLayoutHomePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvPlanList;

  private WxltLayoutHomePlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCalendar, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvPlanList) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.layoutEmpty = layoutEmpty;
    this.rvPlanList = rvPlanList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control of attaching here; a true flag then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_layout_home_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltLayoutHomePlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any break leaves this block with id still naming the lookup that failed; finishing all three
    // lookups returns from inside it.
    missingId: {
      id = R.id.layoutCalendar;
      LinearLayout layoutCalendar = rootView.findViewById(id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvPlanList;
      // A view under this id that is not a RecyclerView throws ClassCastException here instead of
      // taking the missing-view path.
      RecyclerView rvPlanList = rootView.findViewById(id);
      if (rvPlanList == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so a root of another type fails only after all
      // three children were found.
      return new WxltLayoutHomePlanBinding((LinearLayout) rootView, layoutCalendar, layoutEmpty,
          rvPlanList);
    }
    // Example: with layoutCalendar and layoutEmpty found but no rvPlanList, id holds
    // R.id.rvPlanList and the message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
