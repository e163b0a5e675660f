/*
 * Binds the exam-calendar web layout: a LinearLayout root holding a ProgressViXlwew, an included
 * title bar bound as WxltHeader1Binding, and a WVJBWebView. The inflate overloads inflate
 * R.layout.wxlt_fragment_exam_calendar_web and pass the root to bind. bind looks up the three
 * children in order and throws NullPointerException naming the first missing id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.lw.lxw.utils.ProgressViXlwew;
import com.zy.wxlt.R;

import app.codec.XorCipher;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class WxltFragmentExamCalendarWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressViXlwew progressView;

  @NonNull
  public final WxltHeader1Binding titleBar;

  @NonNull
  public final WVJBWebView webView;

  private WxltFragmentExamCalendarWebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressViXlwew progressView, @NonNull WxltHeader1Binding titleBar,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentExamCalendarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExamCalendarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params, and
    // the addView below needs parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.wxlt_fragment_exam_calendar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExamCalendarWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The progress view is checked first, so if several ids are absent the message names
    // progressView.
    missingId: {
      id = R.id.progressView;
      ProgressViXlwew progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      WxltHeader1Binding binding_titleBar = WxltHeader1Binding.bind(titleBar);

      // The id is R.id.webview while the field is webView, so renaming either one must keep this
      // lookup on the layout's id.
      id = R.id.webview;
      WVJBWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new WxltFragmentExamCalendarWebBinding((LinearLayout) rootView, progressView,
          binding_titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
