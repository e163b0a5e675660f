/*
 * Inflates and binds a ConstraintLayout-rooted layout and hands its children out as typed public
 * fields. Inflation always ends in bind, which looks each child up by id in a fixed order and
 * builds the binding only after every lookup succeeds. If a child is missing, bind stops at the
 * first gap and throws NullPointerException naming that child's resource. The binding holds no
 * other state, so each instance only caches view references into one inflated tree.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltLayoutExamGenerateBodyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once an instance exists, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final LinearLayout cardExamName;

  @NonNull
  public final LinearLayout cardExamPaper;

  @NonNull
  public final LinearLayout cardExamSubject;

  @NonNull
  public final LinearLayout cardExamTime;

  @NonNull
  public final LinearLayout cardExamType;

  @NonNull
  public final LinearLayout cardSubjectLeft;

  @NonNull
  public final LinearLayout cardSubjectRight;

  @NonNull
  public final LinearLayout layoutExamBody;

  @NonNull
  public final LinearLayout layoutSubjectDisplay;

  @NonNull
  public final LinearLayout layoutSubjectDual;

  /**
   * Two RecyclerViews are held separately, found through the ids recycler_view and rv_subject, so
   * each can get its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final Spinner spinnerExamPaper;

  @NonNull
  public final TextView tvExamLevelName;

  @NonNull
  public final TextView tvExamNameLabel;

  @NonNull
  public final TextView tvExamPaperName;

  @NonNull
  public final TextView tvExamPaperScore;

  @NonNull
  public final TextView tvExamPaperTip;

  @NonNull
  public final TextView tvExamSubjectLabel;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamTimeTitle;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvSubjectLeft;

  @NonNull
  public final TextView tvSubjectRight;

  @NonNull
  public final TextView tvTitleExamPaperScore;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted without a
   * cast.
   */
  @NonNull
  public final View viewBottomSpacer;

  /**
   * Private, so an instance can only come from bind, the one place that checks every child before
   * construction.
   */
  private WxltLayoutExamGenerateBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull LinearLayout cardExamName,
      @NonNull LinearLayout cardExamPaper, @NonNull LinearLayout cardExamSubject,
      @NonNull LinearLayout cardExamTime, @NonNull LinearLayout cardExamType,
      @NonNull LinearLayout cardSubjectLeft, @NonNull LinearLayout cardSubjectRight,
      @NonNull LinearLayout layoutExamBody, @NonNull LinearLayout layoutSubjectDisplay,
      @NonNull LinearLayout layoutSubjectDual, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvSubject, @NonNull Spinner spinnerExamPaper,
      @NonNull TextView tvExamLevelName, @NonNull TextView tvExamNameLabel,
      @NonNull TextView tvExamPaperName, @NonNull TextView tvExamPaperScore,
      @NonNull TextView tvExamPaperTip, @NonNull TextView tvExamSubjectLabel,
      @NonNull TextView tvExamTime, @NonNull TextView tvExamTimeTitle,
      @NonNull TextView tvExamType, @NonNull TextView tvSubjectLeft,
      @NonNull TextView tvSubjectRight, @NonNull TextView tvTitleExamPaperScore,
      @NonNull View viewBottomSpacer) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cardExamName = cardExamName;
    this.cardExamPaper = cardExamPaper;
    this.cardExamSubject = cardExamSubject;
    this.cardExamTime = cardExamTime;
    this.cardExamType = cardExamType;
    this.cardSubjectLeft = cardSubjectLeft;
    this.cardSubjectRight = cardSubjectRight;
    this.layoutExamBody = layoutExamBody;
    this.layoutSubjectDisplay = layoutSubjectDisplay;
    this.layoutSubjectDual = layoutSubjectDual;
    this.recyclerView = recyclerView;
    this.rvSubject = rvSubject;
    this.spinnerExamPaper = spinnerExamPaper;
    this.tvExamLevelName = tvExamLevelName;
    this.tvExamNameLabel = tvExamNameLabel;
    this.tvExamPaperName = tvExamPaperName;
    this.tvExamPaperScore = tvExamPaperScore;
    this.tvExamPaperTip = tvExamPaperTip;
    this.tvExamSubjectLabel = tvExamSubjectLabel;
    this.tvExamTime = tvExamTime;
    this.tvExamTimeTitle = tvExamTimeTitle;
    this.tvExamType = tvExamType;
    this.tvSubjectLeft = tvSubjectLeft;
    this.tvSubjectRight = tvSubjectRight;
    this.tvTitleExamPaperScore = tvTitleExamPaperScore;
    this.viewBottomSpacer = viewBottomSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltLayoutExamGenerateBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltLayoutExamGenerateBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent is used only for layout params; when
    // attachToParent is true the root is added on the next step, and a null parent then throws.
    View root = inflater.inflate(R.layout.wxlt_layout_exam_generate_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the detached or attached root alike, since lookups search only the root's
    // own subtree.
    return bind(root);
  }

  @NonNull
  public static WxltLayoutExamGenerateBodyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the shared throw below; only a full pass
    // reaches the return inside it.
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the id that
      // failed and the message can name it.
      id = R.id.btn_start;
      // findViewById searches the root and all its descendants; the result is assigned to
      // TextView, so a view of another class under this id throws ClassCastException instead of
      // being reported as missing.
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.card_exam_name;
      LinearLayout cardExamName = rootView.findViewById(id);
      if (cardExamName == null) {
        break missingId;
      }

      id = R.id.card_exam_paper;
      LinearLayout cardExamPaper = rootView.findViewById(id);
      if (cardExamPaper == null) {
        break missingId;
      }

      id = R.id.card_exam_subject;
      LinearLayout cardExamSubject = rootView.findViewById(id);
      if (cardExamSubject == null) {
        break missingId;
      }

      id = R.id.card_exam_time;
      LinearLayout cardExamTime = rootView.findViewById(id);
      if (cardExamTime == null) {
        break missingId;
      }

      id = R.id.card_exam_type;
      LinearLayout cardExamType = rootView.findViewById(id);
      if (cardExamType == null) {
        break missingId;
      }

      id = R.id.card_subject_left;
      LinearLayout cardSubjectLeft = rootView.findViewById(id);
      if (cardSubjectLeft == null) {
        break missingId;
      }

      id = R.id.card_subject_right;
      LinearLayout cardSubjectRight = rootView.findViewById(id);
      if (cardSubjectRight == null) {
        break missingId;
      }

      // The id must match the layout's name exactly, including its camel case, unlike the
      // underscore names around it.
      id = R.id.layoutExamBody;
      LinearLayout layoutExamBody = rootView.findViewById(id);
      if (layoutExamBody == null) {
        break missingId;
      }

      id = R.id.layout_subject_display;
      LinearLayout layoutSubjectDisplay = rootView.findViewById(id);
      if (layoutSubjectDisplay == null) {
        break missingId;
      }

      id = R.id.layout_subject_dual;
      LinearLayout layoutSubjectDual = rootView.findViewById(id);
      if (layoutSubjectDual == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.spinner_exam_paper;
      Spinner spinnerExamPaper = rootView.findViewById(id);
      if (spinnerExamPaper == null) {
        break missingId;
      }

      id = R.id.tv_exam_level_name;
      TextView tvExamLevelName = rootView.findViewById(id);
      if (tvExamLevelName == null) {
        break missingId;
      }

      id = R.id.tv_exam_name_label;
      TextView tvExamNameLabel = rootView.findViewById(id);
      if (tvExamNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_name;
      TextView tvExamPaperName = rootView.findViewById(id);
      if (tvExamPaperName == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_score;
      TextView tvExamPaperScore = rootView.findViewById(id);
      if (tvExamPaperScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_tip;
      TextView tvExamPaperTip = rootView.findViewById(id);
      if (tvExamPaperTip == null) {
        break missingId;
      }

      id = R.id.tv_exam_subject_label;
      TextView tvExamSubjectLabel = rootView.findViewById(id);
      if (tvExamSubjectLabel == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = rootView.findViewById(id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_time_title;
      TextView tvExamTimeTitle = rootView.findViewById(id);
      if (tvExamTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_type;
      TextView tvExamType = rootView.findViewById(id);
      if (tvExamType == null) {
        break missingId;
      }

      id = R.id.tv_subject_left;
      TextView tvSubjectLeft = rootView.findViewById(id);
      if (tvSubjectLeft == null) {
        break missingId;
      }

      id = R.id.tv_subject_right;
      TextView tvSubjectRight = rootView.findViewById(id);
      if (tvSubjectRight == null) {
        break missingId;
      }

      id = R.id.tv_title_exam_paper_score;
      TextView tvTitleExamPaperScore = rootView.findViewById(id);
      if (tvTitleExamPaperScore == null) {
        break missingId;
      }

      // Last lookup: only if this one also succeeds does control reach the constructor call.
      id = R.id.view_bottom_spacer;
      View viewBottomSpacer = rootView.findViewById(id);
      if (viewBottomSpacer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children were found, so a root of
      // another type shows up as ClassCastException rather than as a missing view.
      return new WxltLayoutExamGenerateBodyBinding((ConstraintLayout) rootView, btnStart,
          cardExamName, cardExamPaper, cardExamSubject, cardExamTime, cardExamType, cardSubjectLeft,
          cardSubjectRight, layoutExamBody, layoutSubjectDisplay, layoutSubjectDual, recyclerView,
          rvSubject, spinnerExamPaper, tvExamLevelName, tvExamNameLabel, tvExamPaperName,
          tvExamPaperScore, tvExamPaperTip, tvExamSubjectLabel, tvExamTime, tvExamTimeTitle,
          tvExamType, tvSubjectLeft, tvSubjectRight, tvTitleExamPaperScore, viewBottomSpacer);
    }
    // Reached only by a break. getResourceName returns a full name of the form package:id/entry;
    // for example, if card_exam_paper is absent, id still holds R.id.card_exam_paper and that name
    // is reported, even when later views such as spinner_exam_paper are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text from XorCipher.decodeBase64Xor with the resource name appended.
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
