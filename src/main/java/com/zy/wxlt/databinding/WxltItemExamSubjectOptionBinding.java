/*
 * Binds the layout for one exam subject option, whose only child is the subject-name TextView.
 * Both inflate overloads build the view tree from R.layout.wxlt_item_exam_subject_option and pass
 * its root to bind. Callers can also call bind directly on a root inflated elsewhere. bind finds
 * the child and wraps it with the root in an immutable holder, or throws a NullPointerException if
 * the child is missing.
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

public final class WxltItemExamSubjectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subjectName;

  private WxltItemExamSubjectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemExamSubjectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so the layout_
    // attributes on the layout's outer element have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemExamSubjectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching
    // separately keeps the returned root the inflated item, since inflating with attachToRoot true
    // would return the parent.
    View root = inflater.inflate(R.layout.wxlt_item_exam_subject_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemExamSubjectOptionBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    missingId: {
      id = R.id.tv_subject_name;
      TextView subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new WxltItemExamSubjectOptionBinding((LinearLayout) rootView, subjectName);
    }
    // This line is reached only through the break, so id still holds the lookup that failed (here
    // R.id.tv_subject_name), and its resource name is appended to the decoded message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
