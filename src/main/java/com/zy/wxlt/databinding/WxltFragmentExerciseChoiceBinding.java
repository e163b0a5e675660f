/*
 * Holds typed references to the views of the choice-question page layout. inflate creates the
 * layout and hands its root to bind, which finds all seven child views by id and fails fast if any
 * is absent. A returned binding therefore never holds a null view. Callers reach the whole page
 * through getRoot, a NestedScrollView.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;
import com.zy.wxlt.widget.WxltExerciseTextLayout;

/** Single- and multiple-choice question page (wxlt_fragment_exercise_choice). */
public final class WxltFragmentExerciseChoiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /** The correct answer. */
  @NonNull
  public final TextView answerText;

  @NonNull
  public final WxltExerciseTextLayout explainView;

  /** Explanation block, shown with the answers. */
  @NonNull
  public final LinearLayout hintLayout;

  /** The user's answer. */
  @NonNull
  public final TextView optionText;

  @NonNull
  public final RecyclerView recyclerView;

  /** Answer row (correct answer and the user's answer). */
  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final WxltExerciseTextLayout titleView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private WxltFragmentExerciseChoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView answerText, @NonNull WxltExerciseTextLayout explainView,
      @NonNull LinearLayout hintLayout, @NonNull TextView optionText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout resultLayout,
      @NonNull WxltExerciseTextLayout titleView) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.explainView = explainView;
    this.hintLayout = hintLayout;
    this.optionText = optionText;
    this.recyclerView = recyclerView;
    this.resultLayout = resultLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentExerciseChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its own layout_ attributes get no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExerciseChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent is used only to build layout params.
    // Attaching is done by hand below, and bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_exercise_choice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExerciseChoiceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup leaves id holding that view's id and jumps past the return to the throw
    // below. For example, a missing R.id.option_text stops the search there, before recycler_view
    // is tried.
    missingId: {
      id = R.id.answer_text;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.explain_view;
      WxltExerciseTextLayout explainView = rootView.findViewById(id);
      if (explainView == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      LinearLayout hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      WxltExerciseTextLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type throws ClassCastException.
      return new WxltFragmentExerciseChoiceBinding((NestedScrollView) rootView, answerText,
          explainView, hintLayout, optionText, recyclerView, resultLayout, titleView);
    }
    // getResourceName gives the full package:type/name of the missing view as the message.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
