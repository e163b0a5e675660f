/*
 * Binds the wxlt_dialog_create_plan layout to fifteen typed fields under a ConstraintLayout root:
 * seven TextView, three EditText, four LinearLayout and one ImageView. inflate creates the layout
 * and passes its root to bind, the only path that constructs the holder. bind looks up each id in
 * the order the fields are declared and stops at the first id with no matching view. That id's
 * resource name then ends the message of a NullPointerException, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than later when a field is used.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

/**
 * Each public field holds a view found under the id of the same name in this layout, fixed for the
 * life of the binding.
 */
public final class WxltDialogCreatePlanBinding implements ViewBinding {
    /**
     * Root passed to bind, exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAddCustomType;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final EditText etCustomType;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etTargetCount;

    @NonNull
    public final LinearLayout llBottomButtons;

    @NonNull
    public final LinearLayout llCustomType;

    @NonNull
    public final LinearLayout llTargetCount;

    @NonNull
    public final LinearLayout llTypeChips;

    /**
     * Typed ImageView despite its name, so callers can use only ImageView and View methods on it.
     */
    @NonNull
    public final ImageView tvClose;

    @NonNull
    public final TextView tvLabelDuration;

    @NonNull
    public final TextView tvLabelName;

    @NonNull
    public final TextView tvLabelType;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which passes a non-null view for every
     * parameter; the argument order must match the parameter order, since many parameters share a
     * type and a swap would still compile.
     */
    private WxltDialogCreatePlanBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView btnAddCustomType, @NonNull TextView btnCancel,
                                        @NonNull TextView btnSave, @NonNull EditText etCustomType,
                                        @NonNull EditText etName, @NonNull EditText etTargetCount,
                                        @NonNull LinearLayout llBottomButtons, @NonNull LinearLayout llCustomType,
                                        @NonNull LinearLayout llTargetCount, @NonNull LinearLayout llTypeChips,
                                        @NonNull ImageView tvClose, @NonNull TextView tvLabelDuration,
                                        @NonNull TextView tvLabelName, @NonNull TextView tvLabelType,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddCustomType = btnAddCustomType;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etCustomType = etCustomType;
        this.etName = etName;
        this.etTargetCount = etTargetCount;
        this.llBottomButtons = llBottomButtons;
        this.llCustomType = llCustomType;
        this.llTargetCount = llTargetCount;
        this.llTypeChips = llTypeChips;
        this.tvClose = tvClose;
        this.tvLabelDuration = tvLabelDuration;
        this.tvLabelName = tvLabelName;
        this.tvLabelType = tvLabelType;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogCreatePlanBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is handled below so that the
        // returned root is the layout's own root.
        View root = inflater.inflate(R.layout.wxlt_dialog_create_plan, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static WxltDialogCreatePlanBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Fifteen lookups follow; after a break, id holds the id of the lookup that returned null,
        // for example R.id.etName if the first four resolve and etName does not.
        missingId: {
            id = R.id.btnAddCustomType;
            // A view of a different class under this id throws ClassCastException here instead of
            // taking the null path.
            TextView btnAddCustomType = rootView.findViewById(id);
            if (btnAddCustomType == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etCustomType;
            EditText etCustomType = rootView.findViewById(id);
            if (etCustomType == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etTargetCount;
            EditText etTargetCount = rootView.findViewById(id);
            if (etTargetCount == null) {
                break missingId;
            }

            id = R.id.llBottomButtons;
            LinearLayout llBottomButtons = rootView.findViewById(id);
            if (llBottomButtons == null) {
                break missingId;
            }

            id = R.id.llCustomType;
            LinearLayout llCustomType = rootView.findViewById(id);
            if (llCustomType == null) {
                break missingId;
            }

            id = R.id.llTargetCount;
            LinearLayout llTargetCount = rootView.findViewById(id);
            if (llTargetCount == null) {
                break missingId;
            }

            id = R.id.llTypeChips;
            LinearLayout llTypeChips = rootView.findViewById(id);
            if (llTypeChips == null) {
                break missingId;
            }

            // The lookup asks for an ImageView, so a TextView under tvClose would throw
            // ClassCastException rather than reach the null check.
            id = R.id.tvClose;
            ImageView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvLabelDuration;
            TextView tvLabelDuration = rootView.findViewById(id);
            if (tvLabelDuration == null) {
                break missingId;
            }

            id = R.id.tvLabelName;
            TextView tvLabelName = rootView.findViewById(id);
            if (tvLabelName == null) {
                break missingId;
            }

            id = R.id.tvLabelType;
            TextView tvLabelType = rootView.findViewById(id);
            if (tvLabelType == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout;
            // arguments follow the constructor's parameter order.
            return new WxltDialogCreatePlanBinding((ConstraintLayout) rootView, btnAddCustomType,
                    btnCancel, btnSave, etCustomType, etName, etTargetCount, llBottomButtons,
                    llCustomType, llTargetCount, llTypeChips, tvClose, tvLabelDuration, tvLabelName,
                    tvLabelType, tvTitle);
        }
        // Only reached after a break, so id is always the failed lookup's id; getResourceName
        // renders it as package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decodeBase64Xor result with the missing view's resource name
        // appended.
        throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
    }
}
