/*
 * Binds R.layout.wxlt_dialog_user_agreement_new, whose root is a ConstraintLayout, exposing a
 * NestedScrollView and a TextView found by id. inflate produces the tree and calls bind, which
 * either returns a complete instance or throws when a child is missing.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltDialogUserAgreementNewBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogUserAgreementNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogUserAgreementNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_dialog_user_agreement_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltDialogUserAgreementNewBinding bind(@NonNull View view) {
        int id = R.id.nsvAgree;
        NestedScrollView agreeScroll = view.findViewById(id);
        if (agreeScroll != null) {
            // The root view itself serves as contentLayout, so contentLayout and rootView refer to
            // the same object. A root that is not a ConstraintLayout throws ClassCastException
            // here, and only after nsvAgree was found.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = R.id.tv_private_content;
            TextView privateContent = view.findViewById(id);
            if (privateContent != null) {
                return new WxltDialogUserAgreementNewBinding(contentLayout, agreeScroll,
                        contentLayout, privateContent);
            }
        }
        // Names the first view that is missing from the layout
        throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NestedScrollView agreeScroll;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView privateContent;

    private WxltDialogUserAgreementNewBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView agreeScroll, @NonNull ConstraintLayout contentLayout, @NonNull TextView privateContent) {
        this.rootView = rootView;
        this.agreeScroll = agreeScroll;
        this.contentLayout = contentLayout;
        this.privateContent = privateContent;
    }
}
