/*
 * Wraps the inflated high-frequency wrong-question layout, whose root is a LinearLayout, and
 * exposes its bottom bar as a nested WxltLayoutHfwBarBinding. Both inflate methods end in bind,
 * and callers that already hold the view can call bind directly. bind finds the bar by id and
 * hands it to WxltLayoutHfwBarBinding.bind, so a missing bar, or a bar missing its own views,
 * fails here rather than later.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

/** The high-frequency wrong-question page; the fragment binds its exam body (layout_exam_body) itself. */
public final class WxltFragmentHighFrequencyWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WxltLayoutHfwBarBinding bottomBar;

  private WxltFragmentHighFrequencyWrongBinding(@NonNull LinearLayout rootView,
      @NonNull WxltLayoutHfwBarBinding bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentHighFrequencyWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentHighFrequencyWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root. Adding the root by hand
    // keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_high_frequency_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentHighFrequencyWrongBinding bind(@NonNull View rootView) {
    int id = R.id.bottom_bar;
    View bottomBar = rootView.findViewById(id);
    if (bottomBar != null) {
      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new WxltFragmentHighFrequencyWrongBinding((LinearLayout) rootView,
          WxltLayoutHfwBarBinding.bind(bottomBar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
