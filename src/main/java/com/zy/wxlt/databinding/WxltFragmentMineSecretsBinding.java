/*
 * Binds the wxlt_fragment_mine_secrets layout, a LinearLayout root holding a WebView and an
 * ImageView, to typed fields. Both inflate overloads end in bind, which returns a binding only
 * when both ids resolve and otherwise throws, naming the missing one.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentMineSecretsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ImageView backIcon;

  private WxltFragmentMineSecretsBinding(@NonNull LinearLayout rootView,
      @NonNull WebView contentWebView, @NonNull ImageView backIcon) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.backIcon = backIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentMineSecretsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentMineSecretsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so the view is added to parent only when
    // attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.wxlt_fragment_mine_secrets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentMineSecretsBinding bind(@NonNull View rootView) {
    int id;
    // The WebView is looked up first, so when both views are missing, the message names
    // contentView.
    missingId: {
      id = R.id.contentView;
      WebView contentWebView = rootView.findViewById(id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new WxltFragmentMineSecretsBinding((LinearLayout) rootView, contentWebView, backIcon);
    }
    // Reached only through a break. The message ends with the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                     "").concat(missingId));
  }
}
