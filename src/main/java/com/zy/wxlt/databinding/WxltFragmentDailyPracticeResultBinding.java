/*
 * Binds the daily-practice result layout, exposing a back image, a result image, two tip texts and
 * a title as typed fields. inflate inflates the layout and hands its root to bind. bind finds the
 * five children in order and calls the private constructor only when all are present. A missing
 * child stops the build, and bind throws NullPointerException with that child's resource name
 * appended, so no caller receives a binding with a null field.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentDailyPracticeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDailyPracticeResultImg;

  @NonNull
  public final TextView tvDailyPracticeResultTip;

  @NonNull
  public final TextView tvDailyPracticeResultTip2;

  @NonNull
  public final TextView tvTitle;

  private WxltFragmentDailyPracticeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDailyPracticeResultImg,
      @NonNull TextView tvDailyPracticeResultTip, @NonNull TextView tvDailyPracticeResultTip2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDailyPracticeResultImg = ivDailyPracticeResultImg;
    this.tvDailyPracticeResultTip = tvDailyPracticeResultTip;
    this.tvDailyPracticeResultTip2 = tvDailyPracticeResultTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentDailyPracticeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params for the root, so its XML layout
    // attributes apply only once the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentDailyPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to the explicit addView below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_daily_practice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentDailyPracticeResultBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // R.id values are app-wide integers, so iv_back and tv_title can also occur in other
      // layouts; the search is limited only by starting at rootView.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_daily_practice_result_img;
      ImageView ivDailyPracticeResultImg = rootView.findViewById(id);
      if (ivDailyPracticeResultImg == null) {
        break missingId;
      }

      id = R.id.tv_daily_practice_result_tip;
      TextView tvDailyPracticeResultTip = rootView.findViewById(id);
      if (tvDailyPracticeResultTip == null) {
        break missingId;
      }

      id = R.id.tv_daily_practice_result_tip2;
      TextView tvDailyPracticeResultTip2 = rootView.findViewById(id);
      if (tvDailyPracticeResultTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout.
      return new WxltFragmentDailyPracticeResultBinding((ConstraintLayout) rootView, ivBack,
          ivDailyPracticeResultImg, tvDailyPracticeResultTip, tvDailyPracticeResultTip2, tvTitle);
    }
    // id still holds the lookup that failed; e.g. if tv_daily_practice_result_tip2 is absent, the
    // three earlier views were found and that resource name alone is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
