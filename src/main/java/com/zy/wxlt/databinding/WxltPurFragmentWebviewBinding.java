/*
 * Binds a ConstraintLayout-rooted layout holding a ProgressViXlwew and a WVJBWebView, and also
 * exposes the root as container. inflate ends in bind, which looks up the two children by id and
 * throws NullPointerException naming the first one missing; the root fills both the private root
 * field and container.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.lw.lxw.utils.ProgressViXlwew;
import com.zy.wxlt.R;

import app.codec.XorCipher;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class WxltPurFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressViXlwew progressView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WVJBWebView webView;

  private WxltPurFragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressViXlwew progressView, @NonNull ConstraintLayout container,
      @NonNull WVJBWebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltPurFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltPurFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the parent passed here only shapes layout params, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_pur_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltPurFragmentWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The break target: a failed lookup leaves id naming its resource, while success returns from
    // inside the block.
    missingId: {
      id = R.id.progressView;
      ProgressViXlwew progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // No lookup is needed for container: the root itself plays that role, so this step cannot
      // take the missing path and does not update id, but a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The resource id is webview in lower case while the field is webView; a rename must keep
      // the layout and this lookup in step.
      id = R.id.webview;
      WVJBWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as container, so both fields hold the
      // same object.
      return new WxltPurFragmentWebviewBinding((ConstraintLayout) rootView, progressView, container,
          webView);
    }
    // Example: if progressView is found but webview is not, id holds R.id.webview and its full
    // package:id/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
