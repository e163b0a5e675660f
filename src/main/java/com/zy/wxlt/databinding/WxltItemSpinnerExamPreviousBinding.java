/*
 * Binds a layout whose root is a single TextView, exposing that one view as both the root and the
 * text field. Callers either go through inflate, which always delegates to bind, or pass an
 * already inflated view straight to bind.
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

public final class WxltItemSpinnerExamPreviousBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private WxltItemSpinnerExamPreviousBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; the view is
    // added afterwards when asked, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_item_spinner_exam_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemSpinnerExamPreviousBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(XorCipher.decodeBase64Xor("",""));
    }
    // The root itself is the text view, so one object fills both fields; a root of any other type
    // fails here with ClassCastException.
    TextView text = (TextView) rootView;

    return new WxltItemSpinnerExamPreviousBinding((TextView) rootView, text);
  }
}
