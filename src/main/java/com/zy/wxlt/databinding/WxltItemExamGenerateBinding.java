/*
 * Wraps the wxlt_item_exam_generate layout, whose root is a single TextView, so bind does no id
 * lookups. rootView and textView end up holding the same view object.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemExamGenerateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private WxltItemExamGenerateBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemExamGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemExamGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxlt_item_exam_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemExamGenerateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Only a null root is rejected here. There are no child ids to report, so no resource name
      // is appended.
      throw new NullPointerException(XorCipher.decodeBase64Xor("", ""));
    }

    // This casts the root itself. A root of another view class throws ClassCastException, and both
    // fields below share this one reference.
    TextView textView = (TextView) rootView;

    return new WxltItemExamGenerateBinding((TextView) rootView, textView);
  }
}
