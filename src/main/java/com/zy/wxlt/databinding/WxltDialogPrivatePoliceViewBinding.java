/*
 * Binds the layout R.layout.wxlt_dialog_private_police_view and exposes its scroll container and
 * nine text views as typed final fields. inflate builds the tree and defers to bind; bind may also
 * be called on an existing tree. Lookups run in a fixed order, each guarded by a null check, and
 * only when all ten succeed is the instance created, so no field of a returned binding is null. A
 * failed lookup ends in a NullPointerException whose message carries the resource name of the
 * missing id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.lw.lxw.utils.SpLtwanTextView;
import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltDialogPrivatePoliceViewBinding implements ViewBinding {
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogPrivatePoliceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogPrivatePoliceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_dialog_private_police_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltDialogPrivatePoliceViewBinding bind(@NonNull View view) {
        int id = R.id.nd_scroll;
        NestedScrollView ndScroll = view.findViewById(id);
        if (ndScroll != null) {
            id = R.id.tv_agree;
            AppCompatTextView tvAgree = view.findViewById(id);
            if (tvAgree != null) {
                id = R.id.tv_desc1;
                AppCompatTextView tvDesc1 = view.findViewById(id);
                if (tvDesc1 != null) {
                    id = R.id.tv_desc2;
                    AppCompatTextView tvDesc2 = view.findViewById(id);
                    if (tvDesc2 != null) {
                        id = R.id.tv_desc3;
                        AppCompatTextView tvDesc3 = view.findViewById(id);
                        if (tvDesc3 != null) {
                            id = R.id.tv_desc4;
                            AppCompatTextView tvDesc4 = view.findViewById(id);
                            if (tvDesc4 != null) {
                                id = R.id.tv_dis_agree;
                                AppCompatTextView tvDisAgree = view.findViewById(id);
                                if (tvDisAgree != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView tvTitle = view.findViewById(id);
                                    if (tvTitle != null) {
                                        id = R.id.tv_title2;
                                        AppCompatTextView tvTitle2 = view.findViewById(id);
                                        if (tvTitle2 != null) {
                                            id = R.id.tv_txt_content;
                                            // tv_txt_content must be an SpLtwanTextView or a
                                            // subclass; the generic findViewById result is cast on
                                            // assignment, so a different class throws
                                            // ClassCastException here rather than reaching the
                                            // missing-view exception.
                                            SpLtwanTextView tvTxtContent = view.findViewById(id);
                                            if (tvTxtContent != null) {
                                                // The root itself must be a FrameLayout; this cast
                                                // happens only after every child was found.
                                                return new WxltDialogPrivatePoliceViewBinding((FrameLayout) view, ndScroll,
                                                        tvAgree, tvDesc1, tvDesc2, tvDesc3,
                                                        tvDesc4, tvDisAgree, tvTitle, tvTitle2,
                                                        tvTxtContent);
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
    public final NestedScrollView ndScroll;
    @NonNull
    public final AppCompatTextView tvAgree;
    @NonNull
    public final AppCompatTextView tvDesc1;
    @NonNull
    public final AppCompatTextView tvDesc2;
    @NonNull
    public final AppCompatTextView tvDesc3;
    @NonNull
    public final AppCompatTextView tvDesc4;
    @NonNull
    public final AppCompatTextView tvDisAgree;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvTitle2;
    @NonNull
    public final SpLtwanTextView tvTxtContent;

    /**
     * Private, so bind is the only path to an instance; each argument is kept in a final field
     * that is never reassigned.
     */
    private WxltDialogPrivatePoliceViewBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView ndScroll, @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvDesc1, @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvDesc3, @NonNull AppCompatTextView tvDesc4, @NonNull AppCompatTextView tvDisAgree, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2, @NonNull SpLtwanTextView tvTxtContent) {
        this.rootView = rootView;
        this.ndScroll = ndScroll;
        this.tvAgree = tvAgree;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvDisAgree = tvDisAgree;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.tvTxtContent = tvTxtContent;
    }
}
