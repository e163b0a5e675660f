/*
 * Binds the wxlt_item_me_shortcut layout, a LinearLayout root with an icon and a label, to typed
 * fields. bind looks up ivShortcutIcon and then tvShortcutLabel by id, and returns a new instance
 * when both exist. Both inflate overloads end in bind, so inflating and binding an existing view
 * run the same checks.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemMeShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShortcutIcon;

  @NonNull
  public final TextView tvShortcutLabel;

  private WxltItemMeShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShortcutIcon, @NonNull TextView tvShortcutLabel) {
    this.rootView = rootView;
    this.ivShortcutIcon = ivShortcutIcon;
    this.tvShortcutLabel = tvShortcutLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemMeShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemMeShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wxlt_item_me_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemMeShortcutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported by its resource name.
    int id;
    // Each break leaves id set to the view just searched, for example R.id.tvShortcutLabel when
    // only the label is absent.
    missingId: {
      id = R.id.ivShortcutIcon;
      ImageView ivShortcutIcon = (ImageView) rootView.findViewById(id);
      if (ivShortcutIcon == null) {
        break missingId;
      }

      id = R.id.tvShortcutLabel;
      TextView tvShortcutLabel = (TextView) rootView.findViewById(id);
      if (tvShortcutLabel == null) {
        break missingId;
      }

      return new WxltItemMeShortcutBinding((LinearLayout) rootView, ivShortcutIcon,
          tvShortcutLabel);
    }
    // The resource name of that id is appended to a XorCipher-decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
