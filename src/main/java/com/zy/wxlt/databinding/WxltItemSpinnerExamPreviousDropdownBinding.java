/*
 * Binds a layout whose root is a single CheckedTextView, holding that same view as both the root
 * and the text field. The inflate overloads always finish in bind, which can also be called
 * directly on a view inflated elsewhere.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemSpinnerExamPreviousDropdownBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text;

  private WxltItemSpinnerExamPreviousDropdownBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; adding to the parent
    // happens on the next step and only when attachToParent is true, so that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wxlt_item_spinner_exam_previous_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(XorCipher.decodeBase64Xor("",""));
    }
    // No child lookup is done: the root must itself be a CheckedTextView, otherwise the cast
    // throws ClassCastException, and the same reference is stored in both fields.
    CheckedTextView text = (CheckedTextView) rootView;

    return new WxltItemSpinnerExamPreviousDropdownBinding((CheckedTextView) rootView, text);
  }
}
