/*
 * Binds R.layout.wxlt_empty_list, a LinearLayout root holding one required TextView. inflate
 * creates the tree and passes it to bind, which returns an instance only when tv_content is found.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltEmptyListBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltEmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxlt_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxltEmptyListBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view exception. The same object then fills
        // both rootView and container.
        LinearLayout container = (LinearLayout) view;
        int id = R.id.tv_content;
        TextView content = view.findViewById(id);
        if (content != null) {
            return new WxltEmptyListBinding(container, container,
                    content);
        }
        // Names the view that is missing from the layout
        throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView content;

    /**
     * Private; bind is the only caller, and every field is set once here.
     */
    private WxltEmptyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView content) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
    }
}
