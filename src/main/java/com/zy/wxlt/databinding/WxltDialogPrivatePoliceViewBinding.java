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
        NestedScrollView bindId = view.findViewById(id);
        if (bindId != null) {
            id = R.id.tv_agree;
            AppCompatTextView bindId2 = view.findViewById(id);
            if (bindId2 != null) {
                id = R.id.tv_desc1;
                AppCompatTextView bindId3 = view.findViewById(id);
                if (bindId3 != null) {
                    id = R.id.tv_desc2;
                    AppCompatTextView bindId4 = view.findViewById(id);
                    if (bindId4 != null) {
                        id = R.id.tv_desc3;
                        AppCompatTextView bindId5 = view.findViewById(id);
                        if (bindId5 != null) {
                            id = R.id.tv_desc4;
                            AppCompatTextView bindId6 = view.findViewById(id);
                            if (bindId6 != null) {
                                id = R.id.tv_dis_agree;
                                AppCompatTextView bindId7 = view.findViewById(id);
                                if (bindId7 != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView bindId8 = view.findViewById(id);
                                    if (bindId8 != null) {
                                        id = R.id.tv_title2;
                                        AppCompatTextView bindId9 = view.findViewById(id);
                                        if (bindId9 != null) {
                                            id = R.id.tv_txt_content;
                                            SpLtwanTextView bindId10 = view.findViewById(id);
                                            if (bindId10 != null) {
                                                return new WxltDialogPrivatePoliceViewBinding((FrameLayout) view, bindId,
                                                        bindId2, bindId3, bindId4, bindId5,
                                                        bindId6, bindId7, bindId8, bindId9,
                                                        bindId10);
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
