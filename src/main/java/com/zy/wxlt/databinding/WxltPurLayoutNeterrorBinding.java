/*
 * Binds a network-error layout, made of an icon and a title on a ConstraintLayout, to typed
 * fields. inflate builds the view tree from the layout resource, optionally adds it to the parent,
 * then calls bind. bind casts the root, looks up the two children by id, and returns a binding or
 * throws naming the first id it could not find. Both root and layout refer to the same top view,
 * so getRoot and the layout field are interchangeable.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltPurLayoutNeterrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private WxltPurLayoutNeterrorBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView errorTitle) {
    this.root = root;
    this.layout = layout;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WxltPurLayoutNeterrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltPurLayoutNeterrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root, not the parent; attaching is done
    // afterwards.
    View root = inflater.inflate(R.layout.wxlt_pur_layout_neterror, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltPurLayoutNeterrorBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // This is a cast of rootView, not a lookup, so it can never be null, but a root of another
      // type throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivNetError;
      AppCompatImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tvNetErrorTitle;
      AppCompatTextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      return new WxltPurLayoutNeterrorBinding((ConstraintLayout) rootView, layout, errorIcon,
          errorTitle);
    }
    // Reached only through a break, with id naming the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
