/*
 * Binds the wxlt_dialog_exercise_result layout to eight typed fields under a LinearLayout root: an
 * ImageView, a WxltExerciseTextLayout, a NestedScrollView and five TextView fields. inflate
 * creates the layout and hands its root to bind, which looks up each id in a fixed order and
 * builds the holder only when every lookup succeeds. On the first null lookup, bind throws a
 * NullPointerException whose message ends with the resource name of that id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;
import com.zy.wxlt.widget.WxltExerciseTextLayout;

import app.codec.XorCipher;

/**
 * A holder for the views found in one inflated layout; it keeps no state beyond these final
 * references.
 */
public final class WxltDialogExerciseResultBinding implements ViewBinding {
    /**
     * Root given to bind and returned by getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed with the app's own WxltExerciseTextLayout, so the layout must declare that class under
     * layout_right_answer.
     */
    @NonNull
    public final WxltExerciseTextLayout layoutRightAnswer;

    @NonNull
    public final NestedScrollView nvResult;

    @NonNull
    public final TextView tvMyAnswer;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWrong;

    /**
     * Private, so only bind creates instances, and only after all eight lookups returned non-null
     * views.
     */
    private WxltDialogExerciseResultBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView ivClose,
                                            @NonNull WxltExerciseTextLayout layoutRightAnswer,
                                            @NonNull NestedScrollView nvResult,
                                            @NonNull TextView tvMyAnswer, @NonNull TextView tvRight,
                                            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
                                            @NonNull TextView tvWrong) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutRightAnswer = layoutRightAnswer;
        this.nvResult = nvResult;
        this.tvMyAnswer = tvMyAnswer;
        this.tvRight = tvRight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvWrong = tvWrong;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxltDialogExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxltDialogExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root; attaching is done
        // separately, so the returned root is the layout's root, not the parent.
        View root = inflater.inflate(R.layout.wxlt_dialog_exercise_result, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens first, so a missing child throws after the root has been added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static WxltDialogExerciseResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Before each lookup, id is set to the id being searched for, so when the block is left by
        // a break it identifies the failing child; if the first three resolve and tv_my_answer
        // does not, id is R.id.tv_my_answer.
        missingId: {
            id = R.id.iv_close;
            // findViewById searches the root and its descendants; a view of the wrong class under
            // this id throws ClassCastException instead of returning null.
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_right_answer;
            // A plain view in the layout under this id would throw ClassCastException rather than
            // reach the null check.
            WxltExerciseTextLayout layoutRightAnswer = rootView.findViewById(id);
            if (layoutRightAnswer == null) {
                break missingId;
            }

            id = R.id.nv_result;
            NestedScrollView nvResult = rootView.findViewById(id);
            if (nvResult == null) {
                break missingId;
            }

            id = R.id.tv_my_answer;
            TextView tvMyAnswer = rootView.findViewById(id);
            if (tvMyAnswer == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wrong;
            TextView tvWrong = rootView.findViewById(id);
            if (tvWrong == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new WxltDialogExerciseResultBinding((LinearLayout) rootView, ivClose,
                    layoutRightAnswer, nvResult, tvMyAnswer, tvRight, tvSubTitle, tvTitle, tvWrong);
        }
        // Runs only after a break; getResourceName renders the id as package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decodeBase64Xor result followed by the missing view's resource name.
        throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
    }
}
