/*
 * Binds the title-bar layout: a RelativeLayout root that holds the start button and the title
 * TextView. inflate always goes through bind. bind looks each child up by id in a fixed order and
 * builds the binding only when both are found. Otherwise it throws a NullPointerException whose
 * message ends with the resource name of the missing id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

/** The title bar of the high-frequency wrong-question page: its title and the button that opens the mock exam. */
public final class WxltLayoutHfwBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView tvTitle;

  private WxltLayoutHfwBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltLayoutHfwBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltLayoutHfwBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means the returned view is the
    // inflated root, while the parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.wxlt_layout_hfw_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltLayoutHfwBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // btn_start is checked first, so if both views are absent the error names btn_start.
      id = R.id.btn_start;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WxltLayoutHfwBarBinding((RelativeLayout) rootView, btnStart, tvTitle);
    }
    // This is reached only through a break, when id holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
