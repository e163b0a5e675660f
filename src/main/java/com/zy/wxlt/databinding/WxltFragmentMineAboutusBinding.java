/*
 * Binds the views of the wxlt_fragment_mine_aboutus layout, whose root is a LinearLayout, to typed
 * fields: two images and five text views. Both inflate overloads end in bind. bind looks up each
 * id in a fixed order and builds the binding only when all seven are present; otherwise it throws,
 * naming the first one missing. The references are final and are set once, at construction.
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

public final class WxltFragmentMineAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView companyCopyrightText;

  /**
   * Private, so instances come only from bind, where every view has been found under the given
   * root.
   */
  private WxltFragmentMineAboutusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView logoImage,
      @NonNull TextView privacyPolicyText, @NonNull TextView userAgreementText,
      @NonNull TextView versionText, @NonNull TextView companyText,
      @NonNull TextView companyCopyrightText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.logoImage = logoImage;
    this.privacyPolicyText = privacyPolicyText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
    this.companyText = companyText;
    this.companyCopyrightText = companyCopyrightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root view is left detached and has no layout params from a
   * container.
   */
  @NonNull
  public static WxltFragmentMineAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentMineAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater; the explicit addView below handles it, so the
    // view is added only once.
    View root = inflater.inflate(R.layout.wxlt_fragment_mine_aboutus, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentMineAboutusBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so after a break, id names the first missing
    // view. For example, if text_version is absent, tv_company and tv_company_copyright are never
    // looked up, and the error names text_version.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.logo_about;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_company_copyright;
      TextView companyCopyrightText = rootView.findViewById(id);
      if (companyCopyrightText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails with
      // ClassCastException only after all seven lookups pass.
      return new WxltFragmentMineAboutusBinding((LinearLayout) rootView, backIcon, logoImage,
          privacyPolicyText, userAgreementText, versionText, companyText, companyCopyrightText);
    }
    // Reached only through a break. The exception message ends with the resource name that
    // getResourceName gives for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                     "").concat(missingId));
  }
}
