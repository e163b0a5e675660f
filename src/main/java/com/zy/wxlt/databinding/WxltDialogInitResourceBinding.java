/*
 * Binds the wxlt_dialog_init_resource layout to six typed fields under a LinearLayout root: three
 * TextView fields, a nested LinearLayout and a ProgressBar. inflate creates the layout and passes
 * its root to bind, which looks up each id in a fixed order. A holder is built only when every
 * lookup succeeds; the first missing id ends a NullPointerException message through its resource
 * name.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

/**
 * The fields give direct access to the views found at bind time; the class holds no other state.
 */
public final class WxltDialogInitResourceBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only creator and every argument it passes has already been checked
     * for null.
     */
    private WxltDialogInitResourceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExit,
                                          @NonNull TextView btnRetry, @NonNull LinearLayout layoutActions,
                                          @NonNull ProgressBar progressLoading, @NonNull TextView tvMessage,
                                          @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnRetry = btnRetry;
        this.layoutActions = layoutActions;
        this.progressLoading = progressLoading;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogInitResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogInitResourceBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching separately keeps the returned root as
        // the layout's own root.
        View root = inflater.inflate(R.layout.wxlt_dialog_init_resource, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static WxltDialogInitResourceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is updated before each of the six lookups, so after a break it names the failing one;
        // if btn_exit and btn_retry resolve but layout_actions does not, id is
        // R.id.layout_actions.
        missingId: {
            id = R.id.btn_exit;
            // A view of another class under this id throws ClassCastException here rather than
            // taking the null path.
            TextView btnExit = rootView.findViewById(id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            TextView btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.layout_actions;
            LinearLayout layoutActions = rootView.findViewById(id);
            if (layoutActions == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = rootView.findViewById(id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new WxltDialogInitResourceBinding((LinearLayout) rootView, btnExit, btnRetry,
                    layoutActions, progressLoading, tvMessage, tvTitle);
        }
        // Reached only after a break; getResourceName turns the id into package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decodeBase64Xor result with the missing view's resource name
        // appended.
        throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
    }
}
