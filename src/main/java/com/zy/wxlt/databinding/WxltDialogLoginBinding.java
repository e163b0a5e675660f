/*
 * Wraps the view tree of the login dialog layout so callers reach its twelve required child views
 * through typed final fields instead of repeated lookups. Callers enter through either inflate
 * overload, which builds the tree from R.layout.wxlt_dialog_login and hands it to bind, or they
 * call bind directly on a tree they already hold. bind looks up every child in a fixed order and
 * either returns a fully populated instance or throws, so a returned binding never holds a null
 * view. getRoot returns the same view that was passed to bind.
 */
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
        AppCompatTextView btnConfirm = view.findViewById(id);
        if (btnConfirm != null) {
            id = R.id.btnGetCode;
            TextView btnGetCode = view.findViewById(id);
            if (btnGetCode != null) {
                id = R.id.btnProtocol;
                AppCompatCheckBox btnProtocol = view.findViewById(id);
                if (btnProtocol != null) {
                    id = R.id.cardLogin;
                    // Held as a plain View, so a view of any class carrying the cardLogin id is
                    // accepted.
                    View cardLogin = view.findViewById(id);
                    if (cardLogin != null) {
                        id = R.id.etPhone;
                        EditText phoneInput = view.findViewById(id);
                        if (phoneInput != null) {
                            id = R.id.etSmsCode;
                            EditText smsCodeInput = view.findViewById(id);
                            if (smsCodeInput != null) {
                                id = R.id.iv_back;
                                ImageView backButton = view.findViewById(id);
                                if (backButton != null) {
                                    id = R.id.ivTop;
                                    AppCompatImageView topImage = view.findViewById(id);
                                    if (topImage != null) {
                                        id = R.id.tv_privacy;
                                        AppCompatTextView privacyText = view.findViewById(id);
                                        if (privacyText != null) {
                                            id = R.id.tvSubTitle;
                                            AppCompatTextView subTitle = view.findViewById(id);
                                            if (subTitle != null) {
                                                id = R.id.tvTitle;
                                                AppCompatTextView title = view.findViewById(id);
                                                if (title != null) {
                                                    id = R.id.tvTitle2;
                                                    AppCompatTextView title2 = view.findViewById(id);
                                                    if (title2 != null) {
                                                        // The root itself must be a FrameLayout; this cast
                                                        // runs only after all twelve lookups succeeded, so a
                                                        // wrong root type surfaces here as
                                                        // ClassCastException.
                                                        return new WxltDialogLoginBinding((FrameLayout) view, btnConfirm,
                                                                btnGetCode, btnProtocol, cardLogin, phoneInput,
                                                                smsCodeInput, backButton, topImage, privacyText,
                                                                subTitle, title, title2);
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

    /**
     * Kept private and reachable only through getRoot.
     */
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

    /**
     * Private, so bind is the only way to create an instance; each argument is stored unchanged in
     * a final field.
     */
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
