/*
 * Wraps the written-answer page layout in typed fields. inflate builds the layout and passes its
 * root to bind, which looks up the four children by id, analysis title first and title view last.
 * It throws on the first one absent, so every public field is non-null once a binding exists.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;
import com.zy.wxlt.widget.WxltExerciseTextLayout;

/** Written-answer question page (wxlt_fragment_exercise_text). */
public final class WxltFragmentExerciseTextBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView analysisTitle;

  @NonNull
  public final WxltExerciseTextLayout analysisView;

  @NonNull
  public final EditText answerInput;

  @NonNull
  public final WxltExerciseTextLayout titleView;

  /**
   * Reachable only through bind, which supplies views already checked for null.
   */
  private WxltFragmentExerciseTextBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView analysisTitle, @NonNull WxltExerciseTextLayout analysisView,
      @NonNull EditText answerInput, @NonNull WxltExerciseTextLayout titleView) {
    this.rootView = rootView;
    this.analysisTitle = analysisTitle;
    this.analysisView = analysisView;
    this.answerInput = answerInput;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentExerciseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExerciseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The view is added to it manually below when
    // attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.wxlt_fragment_exercise_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExerciseTextBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    // On a miss, id names the view that was not found, and control leaves the block for the throw.
    missingId: {
      id = R.id.analysis_title;
      TextView analysisTitle = rootView.findViewById(id);
      if (analysisTitle == null) {
        break missingId;
      }

      id = R.id.analysis_view;
      WxltExerciseTextLayout analysisView = rootView.findViewById(id);
      if (analysisView == null) {
        break missingId;
      }

      id = R.id.answer_input;
      EditText answerInput = rootView.findViewById(id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.title_view;
      WxltExerciseTextLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, so the layout's top element must be one.
      return new WxltFragmentExerciseTextBinding((NestedScrollView) rootView, analysisTitle,
          analysisView, answerInput, titleView);
    }
    // The exception message is the resource name of the first missing view, for example the one
    // for answer_input if that lookup failed.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
