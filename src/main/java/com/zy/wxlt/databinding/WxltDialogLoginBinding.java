package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltDialogLoginBinding implements ViewBinding {
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_dialog_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltDialogLoginBinding bind(@NonNull View view) {
        int id = R.id.btnConfirm;
        AppCompatTextView bindId = view.findViewById(id);
        if (bindId != null) {
            id = R.id.btnGetCode;
            TextView bindId2 = view.findViewById(id);
            if (bindId2 != null) {
                id = R.id.btnProtocol;
                AppCompatCheckBox bindId3 = view.findViewById(id);
                if (bindId3 != null) {
                    id = R.id.cardLogin;
                    View bindId4 = view.findViewById(id);
                    if (bindId4 != null) {
                        id = R.id.etPhone;
                        EditText bindId5 = view.findViewById(id);
                        if (bindId5 != null) {
                            id = R.id.etSmsCode;
                            EditText bindId6 = view.findViewById(id);
                            if (bindId6 != null) {
                                id = R.id.iv_back;
                                ImageView bindId7 = view.findViewById(id);
                                if (bindId7 != null) {
                                    id = R.id.ivTop;
                                    AppCompatImageView bindId8 = view.findViewById(id);
                                    if (bindId8 != null) {
                                        id = R.id.tv_privacy;
                                        AppCompatTextView bindId9 = view.findViewById(id);
                                        if (bindId9 != null) {
                                            id = R.id.tvSubTitle;
                                            AppCompatTextView bindId10 = view.findViewById(id);
                                            if (bindId10 != null) {
                                                id = R.id.tvTitle;
                                                AppCompatTextView bindId11 = view.findViewById(id);
                                                if (bindId11 != null) {
                                                    id = R.id.tvTitle2;
                                                    AppCompatTextView bindId12 = view.findViewById(id);
                                                    if (bindId12 != null) {
                                                        return new WxltDialogLoginBinding((FrameLayout) view, bindId,
                                                                bindId2, bindId3, bindId4, bindId5,
                                                                bindId6, bindId7, bindId8, bindId9,
                                                                bindId10, bindId11, bindId12);
                                                    }
                                                }
                                            }
                                        }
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
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView btnConfirm;
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final AppCompatCheckBox btnProtocol;
    @NonNull
    public final View cardLogin;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText smsCodeInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final AppCompatImageView topImage;
    @NonNull
    public final AppCompatTextView privacyText;
    @NonNull
    public final AppCompatTextView subTitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView title2;

    private WxltDialogLoginBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnConfirm, @NonNull TextView btnGetCode, @NonNull AppCompatCheckBox btnProtocol, @NonNull View cardLogin, @NonNull EditText phoneInput, @NonNull EditText smsCodeInput, @NonNull ImageView backButton, @NonNull AppCompatImageView topImage, @NonNull AppCompatTextView privacyText, @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title, @NonNull AppCompatTextView title2) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnGetCode = btnGetCode;
        this.btnProtocol = btnProtocol;
        this.cardLogin = cardLogin;
        this.phoneInput = phoneInput;
        this.smsCodeInput = smsCodeInput;
        this.backButton = backButton;
        this.topImage = topImage;
        this.privacyText = privacyText;
        this.subTitle = subTitle;
        this.title = title;
        this.title2 = title2;
    }
}
