/*
 * Binds the account logoff dialog layout, giving typed access to its three text views. Both
 * inflate overloads create the tree from R.layout.wxlt_dialog_logoff_account and pass it to bind,
 * which checks each child in order and either returns an instance with every field set or throws.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltDialogLogoffAccountBinding implements ViewBinding {
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogLogoffAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_dialog_logoff_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltDialogLogoffAccountBinding bind(@NonNull View view) {
        int id = R.id.btnCopyEmail;
        TextView copyEmailButton = view.findViewById(id);
        if (copyEmailButton != null) {
            id = R.id.tvMsg;
            TextView message = view.findViewById(id);
            if (message != null) {
                id = R.id.tvTitle;
                TextView title = view.findViewById(id);
                if (title != null) {
                    return new WxltDialogLogoffAccountBinding((FrameLayout) view, copyEmailButton,
                            message, title);
                }
            }
        }
        // Names the first view that is missing from the layout
        throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView copyEmailButton;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after all three lookups passed.
     */
    private WxltDialogLogoffAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView copyEmailButton, @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.copyEmailButton = copyEmailButton;
        this.message = message;
        this.title = title;
    }
}
