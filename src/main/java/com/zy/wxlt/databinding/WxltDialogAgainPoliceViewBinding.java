/*
 * Binds the children of the wxlt_dialog_again_police_view layout to typed fields, so callers reach
 * the close image, the scroll container, two AppCompatTextView fields and an SpLtwanTextView
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each child id in a fixed order and builds the holder only when all five are found.
 * The root must be a FrameLayout, since bind casts it to that type.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.lw.lxw.utils.SpLtwanTextView;
import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltDialogAgainPoliceViewBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot, kept with its concrete FrameLayout type so
     * callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final NestedScrollView ndScroll;

    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvDisAgree;

    @NonNull
    public final SpLtwanTextView tvTxtContent;

    private WxltDialogAgainPoliceViewBinding(@NonNull FrameLayout rootView,
                                             @NonNull AppCompatImageView ivClose, @NonNull NestedScrollView ndScroll,
                                             @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvDisAgree,
                                             @NonNull SpLtwanTextView tvTxtContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ndScroll = ndScroll;
        this.tvAgree = tvAgree;
        this.tvDisAgree = tvDisAgree;
        this.tvTxtContent = tvTxtContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogAgainPoliceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogAgainPoliceViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is done separately; inflating with attach set to true would return the parent rather
        // than the layout root.
        View root = inflater.inflate(R.layout.wxlt_dialog_again_police_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attaching, so if a child is missing the exception is thrown with the root
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static WxltDialogAgainPoliceViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is reassigned before every lookup so that it still names the failing child after a
        // break; for example, if iv_close and nd_scroll resolve but tv_agree does not, id equals
        // R.id.tv_agree when the block exits.
        missingId: {
            id = R.id.iv_close;
            // findViewById searches the root and its descendants; a view of another class under
            // this id fails with ClassCastException here instead of taking the null path.
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.nd_scroll;
            NestedScrollView ndScroll = rootView.findViewById(id);
            if (ndScroll == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            AppCompatTextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_dis_agree;
            AppCompatTextView tvDisAgree = rootView.findViewById(id);
            if (tvDisAgree == null) {
                break missingId;
            }

            id = R.id.tv_txt_content;
            SpLtwanTextView tvTxtContent = rootView.findViewById(id);
            if (tvTxtContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a FrameLayout.
            return new WxltDialogAgainPoliceViewBinding((FrameLayout) rootView, ivClose, ndScroll,
                    tvAgree, tvDisAgree, tvTxtContent);
        }
        // Reached only on the failure path; getResourceName gives the id in package:type/name
        // form, which is more readable in the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the result of XorCipher.decodeBase64Xor with the missing view's resource
        // name appended.
        throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
    }
}
