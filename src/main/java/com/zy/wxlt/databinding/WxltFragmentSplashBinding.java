/*
 * Wraps the wxlt_fragment_splash layout in typed references: a ConstraintLayout root holding a
 * bottom-bar view, an icon image and two text views. inflate delegates to bind, which looks up
 * bottom_bar, img_icon, tv_splash_desc and txt_project_name in that order. It returns a binding
 * only when all four exist; the first missing one ends the search with a NullPointerException
 * naming its resource. Nothing here sets text or images, so callers fill the returned views.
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

public final class WxltFragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView tvSplashDesc;

  @NonNull
  public final AppCompatTextView txtProjectName;

  private WxltFragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView tvSplashDesc,
      @NonNull AppCompatTextView txtProjectName) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.imgIcon = imgIcon;
    this.tvSplashDesc = tvSplashDesc;
    this.txtProjectName = txtProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView below does the attaching. parent serves for layout params
    // and must be non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.wxlt_fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_splash_desc;
      AppCompatTextView tvSplashDesc = rootView.findViewById(id);
      if (tvSplashDesc == null) {
        break missingId;
      }

      id = R.id.txt_project_name;
      AppCompatTextView txtProjectName = rootView.findViewById(id);
      if (txtProjectName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WxltFragmentSplashBinding((ConstraintLayout) rootView, bottomBar, imgIcon,
          tvSplashDesc, txtProjectName);
    }
    // Example: with tv_splash_desc absent, the lookups stop after img_icon and txt_project_name is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
