/*
 * Binds the about-us layout R.layout.wxlt_fragment_about_us, whose root is a ConstraintLayout, and
 * exposes eight children as typed final fields. Callers obtain it through inflate, which builds
 * the tree and delegates to bind, or call bind on a tree they already have. bind walks the
 * children in a fixed order and constructs the instance only after every lookup succeeded;
 * otherwise it throws with the resource name of the failing id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentAboutUsBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_fragment_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltFragmentAboutUsBinding bind(@NonNull View view) {
        int id = R.id.btnBack;
        AppCompatImageView backButton = view.findViewById(id);
        if (backButton != null) {
            id = R.id.btnPrivacy;
            // btnPrivacy and btnUserAgreement are looked up as LinearLayout, so those ids must
            // belong to LinearLayout views or the assignment throws ClassCastException.
            LinearLayout privacyButton = view.findViewById(id);
            if (privacyButton != null) {
                id = R.id.btnUserAgreement;
                LinearLayout userAgreementButton = view.findViewById(id);
                if (userAgreementButton != null) {
                    id = R.id.ivLogo;
                    AppCompatImageView logo = view.findViewById(id);
                    if (logo != null) {
                        id = R.id.tvIcp;
                        AppCompatTextView icpText = view.findViewById(id);
                        if (icpText != null) {
                            id = R.id.tvName;
                            AppCompatTextView nameText = view.findViewById(id);
                            if (nameText != null) {
                                id = R.id.tvTitle;
                                // Accepts any TextView, unlike the AppCompatTextView lookups
                                // around it.
                                TextView titleText = view.findViewById(id);
                                if (titleText != null) {
                                    id = R.id.tvVersion;
                                    AppCompatTextView versionText = view.findViewById(id);
                                    if (versionText != null) {
                                        // The cast of the root to ConstraintLayout happens only
                                        // here, after all eight lookups passed.
                                        return new WxltFragmentAboutUsBinding((ConstraintLayout) view, backButton,
                                                privacyButton, userAgreementButton, logo, icpText,
                                                nameText, titleText, versionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first view that is missing from the layout
        throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayout privacyButton;
    @NonNull
    public final LinearLayout userAgreementButton;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final AppCompatTextView icpText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView versionText;

    /**
     * Private constructor; bind is the only path to an instance and each field is assigned exactly
     * once.
     */
    private WxltFragmentAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull LinearLayout privacyButton, @NonNull LinearLayout userAgreementButton, @NonNull AppCompatImageView logo, @NonNull AppCompatTextView icpText, @NonNull AppCompatTextView nameText, @NonNull TextView titleText, @NonNull AppCompatTextView versionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.privacyButton = privacyButton;
        this.userAgreementButton = userAgreementButton;
        this.logo = logo;
        this.icpText = icpText;
        this.nameText = nameText;
        this.titleText = titleText;
        this.versionText = versionText;
    }
}
