/*
 * Gives typed access to the contact-us layout: a back image, a copy-email text button, a
 * description, an email text and a title. Either inflate method inflates the layout and passes its
 * root to bind. bind finds the five children in a fixed order and builds the binding only when all
 * of them are present; otherwise it throws NullPointerException naming the missing resource.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnCopyEmail;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  private WxltFragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnCopyEmail,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEmail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyEmail = btnCopyEmail;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentContactUsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Assigning the found view to a typed local is an implicit cast, so a layout element with
      // this id but an unrelated class fails with ClassCastException rather than returning null.
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyEmail;
      AppCompatTextView btnCopyEmail = rootView.findViewById(id);
      if (btnCopyEmail == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded; the cast still requires the layout root to
      // be a ConstraintLayout.
      return new WxltFragmentContactUsBinding((ConstraintLayout) rootView, btnBack, btnCopyEmail,
          tvDesc, tvEmail, tvTitle);
    }
    // Lookups stop at the first null, so only one missing view is named even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
