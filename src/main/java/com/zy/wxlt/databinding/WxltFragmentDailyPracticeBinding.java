/*
 * Binds the daily-practice layout, which holds a ViewPager2, navigation and confirm controls, two
 * label-and-icon action groups and several text fields. Callers get an instance through inflate or
 * bind, and inflate always ends in bind. bind looks up twenty-one child views in a fixed order and
 * passes them, with the root, to the private constructor. All of them must be present: one absent
 * id stops construction and throws, so a caller never holds a partly filled binding. Every
 * reference is final, which ties the binding to one view tree.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentDailyPracticeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type matches the cast bind
   * applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the layout element with this id must be a TextView or
   * a subclass; a different class fails in bind with ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnNextQuestion;

  @NonNull
  public final ImageView btnPreQuestion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivShowAnswer;

  @NonNull
  public final ConstraintLayout layoutBottomNav;

  @NonNull
  public final LinearLayout layoutBtnCollect;

  @NonNull
  public final LinearLayout layoutBtnShowAnswer;

  @NonNull
  public final LinearLayout layoutCardActions;

  @NonNull
  public final ConstraintLayout layoutExercise;

  @NonNull
  public final ConstraintLayout layoutQuestionType;

  /**
   * A Space draws nothing and only takes up layout room, so the useful operations on it are
   * changing its size or visibility.
   */
  @NonNull
  public final Space spaceHeaderExtend;

  @NonNull
  public final TextView tvCollectLabel;

  @NonNull
  public final TextView tvExamResult;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestionTypeTag;

  @NonNull
  public final TextView tvShowAnswerLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * ViewPager2 is a final class from the androidx library, so the layout must use exactly that
   * widget for this id.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so a
   * swapped argument at the call in bind would still compile and silently bind the wrong views;
   * keep the order in step with the field list.
   */
  private WxltFragmentDailyPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView btnNextQuestion,
      @NonNull ImageView btnPreQuestion, @NonNull ImageView ivBack, @NonNull ImageView ivCollect,
      @NonNull ImageView ivShowAnswer, @NonNull ConstraintLayout layoutBottomNav,
      @NonNull LinearLayout layoutBtnCollect, @NonNull LinearLayout layoutBtnShowAnswer,
      @NonNull LinearLayout layoutCardActions, @NonNull ConstraintLayout layoutExercise,
      @NonNull ConstraintLayout layoutQuestionType, @NonNull Space spaceHeaderExtend,
      @NonNull TextView tvCollectLabel, @NonNull TextView tvExamResult,
      @NonNull TextView tvExamTime, @NonNull TextView tvIndex, @NonNull TextView tvQuestionTypeTag,
      @NonNull TextView tvShowAnswerLabel, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnNextQuestion = btnNextQuestion;
    this.btnPreQuestion = btnPreQuestion;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivShowAnswer = ivShowAnswer;
    this.layoutBottomNav = layoutBottomNav;
    this.layoutBtnCollect = layoutBtnCollect;
    this.layoutBtnShowAnswer = layoutBtnShowAnswer;
    this.layoutCardActions = layoutCardActions;
    this.layoutExercise = layoutExercise;
    this.layoutQuestionType = layoutQuestionType;
    this.spaceHeaderExtend = spaceHeaderExtend;
    this.tvCollectLabel = tvCollectLabel;
    this.tvExamResult = tvExamResult;
    this.tvExamTime = tvExamTime;
    this.tvIndex = tvIndex;
    this.tvQuestionTypeTag = tvQuestionTypeTag;
    this.tvShowAnswerLabel = tvShowAnswerLabel;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentDailyPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params for the root, so its XML layout
    // attributes take effect only after the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentDailyPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the parent only supplies layout params; attaching happens below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_daily_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentDailyPracticeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The lookup order follows the field order; it affects only which id is reported when more
      // than one view is missing.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next_question;
      ImageView btnNextQuestion = rootView.findViewById(id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.btn_pre_question;
      ImageView btnPreQuestion = rootView.findViewById(id);
      if (btnPreQuestion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Each found view is assigned to a typed local, which casts it; a view with this id but a
      // different class throws ClassCastException, not the missing-view exception.
      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_show_answer;
      ImageView ivShowAnswer = rootView.findViewById(id);
      if (ivShowAnswer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_nav;
      ConstraintLayout layoutBottomNav = rootView.findViewById(id);
      if (layoutBottomNav == null) {
        break missingId;
      }

      id = R.id.layout_btn_collect;
      LinearLayout layoutBtnCollect = rootView.findViewById(id);
      if (layoutBtnCollect == null) {
        break missingId;
      }

      id = R.id.layout_btn_show_answer;
      LinearLayout layoutBtnShowAnswer = rootView.findViewById(id);
      if (layoutBtnShowAnswer == null) {
        break missingId;
      }

      id = R.id.layout_card_actions;
      LinearLayout layoutCardActions = rootView.findViewById(id);
      if (layoutCardActions == null) {
        break missingId;
      }

      id = R.id.layout_exercise;
      ConstraintLayout layoutExercise = rootView.findViewById(id);
      if (layoutExercise == null) {
        break missingId;
      }

      id = R.id.layout_question_type;
      ConstraintLayout layoutQuestionType = rootView.findViewById(id);
      if (layoutQuestionType == null) {
        break missingId;
      }

      id = R.id.space_header_extend;
      Space spaceHeaderExtend = rootView.findViewById(id);
      if (spaceHeaderExtend == null) {
        break missingId;
      }

      id = R.id.tv_collect_label;
      TextView tvCollectLabel = rootView.findViewById(id);
      if (tvCollectLabel == null) {
        break missingId;
      }

      id = R.id.tv_exam_result;
      TextView tvExamResult = rootView.findViewById(id);
      if (tvExamResult == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = rootView.findViewById(id);
      if (tvExamTime == null) {
        break missingId;
      }

      // This id is camel case while its neighbours use underscores, so renaming it in the layout
      // means changing R.id.tvIndex here and in any other binding that uses it.
      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_question_type_tag;
      TextView tvQuestionTypeTag = rootView.findViewById(id);
      if (tvQuestionTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_show_answer_label;
      TextView tvShowAnswerLabel = rootView.findViewById(id);
      if (tvShowAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null; the root cast requires the
      // layout root to be a ConstraintLayout.
      return new WxltFragmentDailyPracticeBinding((ConstraintLayout) rootView, btnConfirm,
          btnNextQuestion, btnPreQuestion, ivBack, ivCollect, ivShowAnswer, layoutBottomNav,
          layoutBtnCollect, layoutBtnShowAnswer, layoutCardActions, layoutExercise,
          layoutQuestionType, spaceHeaderExtend, tvCollectLabel, tvExamResult, tvExamTime, tvIndex,
          tvQuestionTypeTag, tvShowAnswerLabel, tvTitle, viewPager2);
    }
    // id holds the first failed lookup, since each step assigns it before searching; e.g. if
    // iv_collect and tv_title were both absent, the search stops at iv_collect and only that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
