/*
 * Builds a typed holder for the home screen's layout so callers can reach its views without
 * looking each one up by id. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root view to bind; both routes end in bind. bind looks up every view
 * by id in a fixed order, builds nested bindings for the three included action items, and passes
 * all the results to a private constructor that only stores them. If any lookup fails, bind throws
 * with the resource name of the first id it could not find, and no holder is returned.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;
import com.zy.wxlt.view.WxltGradientRingProgressView;

import app.codec.XorCipher;

/**
 * Instances are immutable once built, and every public field is non-null because bind rejects any
 * missing view before calling the constructor.
 */
public final class WxltFragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed root to NestedScrollView,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each of the three action fields is a nested binding over one included item view, not a plain
   * view; its own fields are reached through it.
   */
  @NonNull
  public final WxltItemHomeActionBinding actionMockBinding;

  @NonNull
  public final WxltItemHomeActionBinding actionMust500Binding;

  @NonNull
  public final WxltItemHomeActionBinding actionYearsBinding;

  @NonNull
  public final TextView btnChapterStart;

  @NonNull
  public final CardView cardChapter;

  @NonNull
  public final CardView cardChapter2;

  @NonNull
  public final CardView cardChapterMain;

  @NonNull
  public final FrameLayout flPlanLayout;

  @NonNull
  public final CardView footprintCollect;

  @NonNull
  public final CardView footprintExam;

  @NonNull
  public final CardView footprintWrong;

  @NonNull
  public final ImageView ivChangeSubject;

  @NonNull
  public final ImageView ivChapterImg1;

  @NonNull
  public final ImageView ivChapterImg2;

  @NonNull
  public final ImageView ivDayImg;

  @NonNull
  public final FrameLayout layoutChapterRing;

  @NonNull
  public final LinearLayout layoutExamHeader;

  @NonNull
  public final ConstraintLayout llFootprints;

  @NonNull
  public final LinearLayout llQuickActions;

  /**
   * Declared as the app's own ring view class, so the layout must declare this element with that
   * class or the cast in bind fails.
   */
  @NonNull
  public final WxltGradientRingProgressView pbChapterRing;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvChapterDesc1;

  @NonNull
  public final TextView tvChapterDesc2;

  @NonNull
  public final TextView tvChapterRingValue;

  @NonNull
  public final TextView tvChapterStats;

  @NonNull
  public final TextView tvChapterStats2;

  @NonNull
  public final TextView tvChapterTag11;

  @NonNull
  public final TextView tvChapterTag12;

  @NonNull
  public final TextView tvChapterTag13;

  @NonNull
  public final TextView tvChapterTag14;

  @NonNull
  public final TextView tvChapterTag15;

  @NonNull
  public final TextView tvChapterTag21;

  @NonNull
  public final TextView tvChapterTag22;

  @NonNull
  public final TextView tvChapterTag23;

  @NonNull
  public final TextView tvChapterTag24;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvChapterTitle2;

  @NonNull
  public final TextView tvExamTitle;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPlanTitle2;

  @NonNull
  public final TextView tvSubtitleWrong;

  @NonNull
  public final TextView tvTitleCollect;

  @NonNull
  public final TextView tvTitleExam;

  @NonNull
  public final TextView tvTitleWrong;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that bind is the only way to create an instance; it stores every argument as given
   * and relies on bind's null checks instead of checking anything itself.
   */
  private WxltFragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull WxltItemHomeActionBinding actionMockBinding,
      @NonNull WxltItemHomeActionBinding actionMust500Binding,
      @NonNull WxltItemHomeActionBinding actionYearsBinding,
      @NonNull TextView btnChapterStart, @NonNull CardView cardChapter,
      @NonNull CardView cardChapter2, @NonNull CardView cardChapterMain,
      @NonNull FrameLayout flPlanLayout, @NonNull CardView footprintCollect,
      @NonNull CardView footprintExam, @NonNull CardView footprintWrong,
      @NonNull ImageView ivChangeSubject, @NonNull ImageView ivChapterImg1,
      @NonNull ImageView ivChapterImg2, @NonNull ImageView ivDayImg,
      @NonNull FrameLayout layoutChapterRing, @NonNull LinearLayout layoutExamHeader,
      @NonNull ConstraintLayout llFootprints, @NonNull LinearLayout llQuickActions,
      @NonNull WxltGradientRingProgressView pbChapterRing, @NonNull TextView tvChapterCount,
      @NonNull TextView tvChapterDesc1, @NonNull TextView tvChapterDesc2,
      @NonNull TextView tvChapterRingValue, @NonNull TextView tvChapterStats,
      @NonNull TextView tvChapterStats2, @NonNull TextView tvChapterTag11,
      @NonNull TextView tvChapterTag12, @NonNull TextView tvChapterTag13,
      @NonNull TextView tvChapterTag14, @NonNull TextView tvChapterTag15,
      @NonNull TextView tvChapterTag21, @NonNull TextView tvChapterTag22,
      @NonNull TextView tvChapterTag23, @NonNull TextView tvChapterTag24,
      @NonNull TextView tvChapterTitle, @NonNull TextView tvChapterTitle2,
      @NonNull TextView tvExamTitle, @NonNull TextView tvPlanTitle, @NonNull TextView tvPlanTitle2,
      @NonNull TextView tvSubtitleWrong, @NonNull TextView tvTitleCollect,
      @NonNull TextView tvTitleExam, @NonNull TextView tvTitleWrong, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.actionMockBinding = actionMockBinding;
    this.actionMust500Binding = actionMust500Binding;
    this.actionYearsBinding = actionYearsBinding;
    this.btnChapterStart = btnChapterStart;
    this.cardChapter = cardChapter;
    this.cardChapter2 = cardChapter2;
    this.cardChapterMain = cardChapterMain;
    this.flPlanLayout = flPlanLayout;
    this.footprintCollect = footprintCollect;
    this.footprintExam = footprintExam;
    this.footprintWrong = footprintWrong;
    this.ivChangeSubject = ivChangeSubject;
    this.ivChapterImg1 = ivChapterImg1;
    this.ivChapterImg2 = ivChapterImg2;
    this.ivDayImg = ivDayImg;
    this.layoutChapterRing = layoutChapterRing;
    this.layoutExamHeader = layoutExamHeader;
    this.llFootprints = llFootprints;
    this.llQuickActions = llQuickActions;
    this.pbChapterRing = pbChapterRing;
    this.tvChapterCount = tvChapterCount;
    this.tvChapterDesc1 = tvChapterDesc1;
    this.tvChapterDesc2 = tvChapterDesc2;
    this.tvChapterRingValue = tvChapterRingValue;
    this.tvChapterStats = tvChapterStats;
    this.tvChapterStats2 = tvChapterStats2;
    this.tvChapterTag11 = tvChapterTag11;
    this.tvChapterTag12 = tvChapterTag12;
    this.tvChapterTag13 = tvChapterTag13;
    this.tvChapterTag14 = tvChapterTag14;
    this.tvChapterTag15 = tvChapterTag15;
    this.tvChapterTag21 = tvChapterTag21;
    this.tvChapterTag22 = tvChapterTag22;
    this.tvChapterTag23 = tvChapterTag23;
    this.tvChapterTag24 = tvChapterTag24;
    this.tvChapterTitle = tvChapterTitle;
    this.tvChapterTitle2 = tvChapterTitle2;
    this.tvExamTitle = tvExamTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanTitle2 = tvPlanTitle2;
    this.tvSubtitleWrong = tvSubtitleWrong;
    this.tvTitleCollect = tvTitleCollect;
    this.tvTitleExam = tvTitleExam;
    this.tvTitleWrong = tvTitleWrong;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the same root that was passed to bind, typed as NestedScrollView through a covariant
   * return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static WxltFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater give the root layout params suited to that container, even
   * when the root is not attached to it.
   */
  @NonNull
  public static WxltFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater returns the parent instead of the new
    // view when it attaches; inflating first and adding by hand keeps root as the layout's own top
    // view for bind.
    View root = inflater.inflate(R.layout.wxlt_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the view already added to
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated instance of this layout, for example a fragment's existing view.
   * Lookups search the whole subtree under rootView, so an id repeated deeper in the tree could
   * match a different view than intended.
   */
  @NonNull
  public static WxltFragmentHomeBinding bind(@NonNull View rootView) {
    // Any view that cannot be found leaves the block with its id still in "id".
    int id;
    // The labelled block acts as a single failure exit: every missing view breaks out to the throw
    // at the end, and only a complete set of views reaches the return inside the block.
    missingId: {
      // One local is reused for all three included items because each is needed only long enough
      // to build its nested binding.
      View action;
      id = R.id.action_mock;
      action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }
      // The nested binding is built right away from the included view, so any failure inside it
      // surfaces before the remaining ids are looked up.
      WxltItemHomeActionBinding actionMockBinding = WxltItemHomeActionBinding.bind(action);

      id = R.id.action_must500;
      action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }
      WxltItemHomeActionBinding actionMust500Binding = WxltItemHomeActionBinding.bind(action);

      id = R.id.action_years;
      action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }
      WxltItemHomeActionBinding actionYearsBinding = WxltItemHomeActionBinding.bind(action);

      id = R.id.btn_chapter_start;
      // Each cast assumes the layout declares the element with this type; a different type fails
      // with ClassCastException here rather than the missing-view exception below.
      TextView btnChapterStart = (TextView) rootView.findViewById(id);
      if (btnChapterStart == null) {
        break missingId;
      }

      id = R.id.cardChapter;
      CardView cardChapter = (CardView) rootView.findViewById(id);
      if (cardChapter == null) {
        break missingId;
      }

      id = R.id.cardChapter2;
      CardView cardChapter2 = (CardView) rootView.findViewById(id);
      if (cardChapter2 == null) {
        break missingId;
      }

      id = R.id.card_chapter_main;
      CardView cardChapterMain = (CardView) rootView.findViewById(id);
      if (cardChapterMain == null) {
        break missingId;
      }

      id = R.id.flPlanLayout;
      FrameLayout flPlanLayout = (FrameLayout) rootView.findViewById(id);
      if (flPlanLayout == null) {
        break missingId;
      }

      id = R.id.footprint_collect;
      CardView footprintCollect = (CardView) rootView.findViewById(id);
      if (footprintCollect == null) {
        break missingId;
      }

      id = R.id.footprint_exam;
      CardView footprintExam = (CardView) rootView.findViewById(id);
      if (footprintExam == null) {
        break missingId;
      }

      id = R.id.footprint_wrong;
      CardView footprintWrong = (CardView) rootView.findViewById(id);
      if (footprintWrong == null) {
        break missingId;
      }

      id = R.id.iv_change_subject;
      ImageView ivChangeSubject = (ImageView) rootView.findViewById(id);
      if (ivChangeSubject == null) {
        break missingId;
      }

      id = R.id.ivChapterImg1;
      ImageView ivChapterImg1 = (ImageView) rootView.findViewById(id);
      if (ivChapterImg1 == null) {
        break missingId;
      }

      id = R.id.ivChapterImg2;
      ImageView ivChapterImg2 = (ImageView) rootView.findViewById(id);
      if (ivChapterImg2 == null) {
        break missingId;
      }

      id = R.id.ivDayImg;
      ImageView ivDayImg = (ImageView) rootView.findViewById(id);
      if (ivDayImg == null) {
        break missingId;
      }

      id = R.id.layout_chapter_ring;
      FrameLayout layoutChapterRing = (FrameLayout) rootView.findViewById(id);
      if (layoutChapterRing == null) {
        break missingId;
      }

      id = R.id.layout_exam_header;
      LinearLayout layoutExamHeader = (LinearLayout) rootView.findViewById(id);
      if (layoutExamHeader == null) {
        break missingId;
      }

      id = R.id.ll_footprints;
      ConstraintLayout llFootprints = (ConstraintLayout) rootView.findViewById(id);
      if (llFootprints == null) {
        break missingId;
      }

      id = R.id.ll_quick_actions;
      LinearLayout llQuickActions = (LinearLayout) rootView.findViewById(id);
      if (llQuickActions == null) {
        break missingId;
      }

      id = R.id.pb_chapter_ring;
      // The cast succeeds only if the inflated element is this custom class or a subclass of it.
      WxltGradientRingProgressView pbChapterRing =
          (WxltGradientRingProgressView) rootView.findViewById(id);
      if (pbChapterRing == null) {
        break missingId;
      }

      id = R.id.tvChapterCount;
      TextView tvChapterCount = (TextView) rootView.findViewById(id);
      if (tvChapterCount == null) {
        break missingId;
      }

      id = R.id.tvChapterDesc1;
      TextView tvChapterDesc1 = (TextView) rootView.findViewById(id);
      if (tvChapterDesc1 == null) {
        break missingId;
      }

      id = R.id.tvChapterDesc2;
      TextView tvChapterDesc2 = (TextView) rootView.findViewById(id);
      if (tvChapterDesc2 == null) {
        break missingId;
      }

      id = R.id.tvChapterRingValue;
      TextView tvChapterRingValue = (TextView) rootView.findViewById(id);
      if (tvChapterRingValue == null) {
        break missingId;
      }

      id = R.id.tvChapterStats;
      TextView tvChapterStats = (TextView) rootView.findViewById(id);
      if (tvChapterStats == null) {
        break missingId;
      }

      id = R.id.tvChapterStats2;
      TextView tvChapterStats2 = (TextView) rootView.findViewById(id);
      if (tvChapterStats2 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag11;
      TextView tvChapterTag11 = (TextView) rootView.findViewById(id);
      if (tvChapterTag11 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag12;
      TextView tvChapterTag12 = (TextView) rootView.findViewById(id);
      if (tvChapterTag12 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag13;
      TextView tvChapterTag13 = (TextView) rootView.findViewById(id);
      if (tvChapterTag13 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag14;
      TextView tvChapterTag14 = (TextView) rootView.findViewById(id);
      if (tvChapterTag14 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag15;
      TextView tvChapterTag15 = (TextView) rootView.findViewById(id);
      if (tvChapterTag15 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag21;
      TextView tvChapterTag21 = (TextView) rootView.findViewById(id);
      if (tvChapterTag21 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag22;
      TextView tvChapterTag22 = (TextView) rootView.findViewById(id);
      if (tvChapterTag22 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag23;
      TextView tvChapterTag23 = (TextView) rootView.findViewById(id);
      if (tvChapterTag23 == null) {
        break missingId;
      }

      id = R.id.tvChapterTag24;
      TextView tvChapterTag24 = (TextView) rootView.findViewById(id);
      if (tvChapterTag24 == null) {
        break missingId;
      }

      id = R.id.tvChapterTitle;
      TextView tvChapterTitle = (TextView) rootView.findViewById(id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tvChapterTitle2;
      TextView tvChapterTitle2 = (TextView) rootView.findViewById(id);
      if (tvChapterTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_exam_title;
      TextView tvExamTitle = (TextView) rootView.findViewById(id);
      if (tvExamTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = (TextView) rootView.findViewById(id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle2;
      TextView tvPlanTitle2 = (TextView) rootView.findViewById(id);
      if (tvPlanTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_wrong;
      TextView tvSubtitleWrong = (TextView) rootView.findViewById(id);
      if (tvSubtitleWrong == null) {
        break missingId;
      }

      id = R.id.tv_title_collect;
      TextView tvTitleCollect = (TextView) rootView.findViewById(id);
      if (tvTitleCollect == null) {
        break missingId;
      }

      id = R.id.tv_title_exam;
      TextView tvTitleExam = (TextView) rootView.findViewById(id);
      if (tvTitleExam == null) {
        break missingId;
      }

      id = R.id.tv_title_wrong;
      TextView tvTitleWrong = (TextView) rootView.findViewById(id);
      if (tvTitleWrong == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = (TextView) rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast here, so passing
      // a root of another type throws ClassCastException after all lookups have succeeded.
      return new WxltFragmentHomeBinding((NestedScrollView) rootView, actionMockBinding,
          actionMust500Binding, actionYearsBinding, btnChapterStart, cardChapter, cardChapter2,
          cardChapterMain, flPlanLayout, footprintCollect, footprintExam, footprintWrong,
          ivChangeSubject, ivChapterImg1, ivChapterImg2, ivDayImg, layoutChapterRing,
          layoutExamHeader, llFootprints, llQuickActions, pbChapterRing, tvChapterCount,
          tvChapterDesc1, tvChapterDesc2, tvChapterRingValue, tvChapterStats, tvChapterStats2,
          tvChapterTag11, tvChapterTag12, tvChapterTag13, tvChapterTag14, tvChapterTag15,
          tvChapterTag21, tvChapterTag22, tvChapterTag23, tvChapterTag24, tvChapterTitle,
          tvChapterTitle2, tvExamTitle, tvPlanTitle, tvPlanTitle2, tvSubtitleWrong, tvTitleCollect,
          tvTitleExam, tvTitleWrong, tvWelcome);
    }
    // Only reached through a break, so id still holds the first id whose lookup returned null. For
    // example, if cardChapter2 were absent, every earlier lookup succeeds and the name resolved
    // here is the full resource name of that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name, and NullPointerException is
    // the exception type callers see for a layout that lacks a required view.
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
