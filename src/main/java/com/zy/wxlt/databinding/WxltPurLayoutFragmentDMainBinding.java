/*
 * Binds a fragment layout that holds a bottom navigation bar and a frame container to typed
 * fields. inflate builds the view tree from the layout resource, optionally adds it to the parent,
 * then passes it to bind. bind looks up each child by id and either returns a binding holding them
 * or throws naming the first id it could not find. The cast in bind requires the layout's top view
 * to be a ConstraintLayout.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltPurLayoutFragmentDMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout mainPager;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private WxltPurLayoutFragmentDMainBinding(@NonNull ConstraintLayout root,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout mainPager) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
    this.mainPager = mainPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WxltPurLayoutFragmentDMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltPurLayoutFragmentDMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so bind always gets the layout's own
    // root; attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.wxlt_pur_layout_fragment_d_main, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltPurLayoutFragmentDMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.d_bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.hw_main_pager;
      FrameLayout mainPager = rootView.findViewById(id);
      if (mainPager == null) {
        break missingId;
      }

      return new WxltPurLayoutFragmentDMainBinding((ConstraintLayout) rootView, bottomNavigation,
          mainPager);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
