/*
 * Binds a ConstraintLayout-rooted layout holding a FrameLayout and a RadioGroup. inflate leads to
 * bind, which finds both children by id, in that order, before building the binding; the first one
 * not found is named in a NullPointerException, and the root is cast only once both exist.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltPurFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hwMainPager;

  @NonNull
  public final RadioGroup rgBottom;

  private WxltPurFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout hwMainPager, @NonNull RadioGroup rgBottom) {
    this.rootView = rootView;
    this.hwMainPager = hwMainPager;
    this.rgBottom = rgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltPurFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltPurFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached, if at all, on the next step, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_pur_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltPurFragmentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break jumps past the return to the throw below, carrying the last id that was tried.
    missingId: {
      id = R.id.hw_main_pager;
      FrameLayout hwMainPager = rootView.findViewById(id);
      if (hwMainPager == null) {
        break missingId;
      }

      // Reached only once hw_main_pager was found, so a failure here always reports rgBottom.
      id = R.id.rgBottom;
      RadioGroup rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      return new WxltPurFragmentMainBinding((ConstraintLayout) rootView, hwMainPager, rgBottom);
    }
    // Example: if hw_main_pager is absent, rgBottom is never looked up and the message names
    // hw_main_pager's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
