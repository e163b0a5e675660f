/*
 * Binds the exam type card layout, whose LinearLayout root holds a name TextView and a score
 * TextView. inflate builds the tree and passes its root to bind. bind looks up tv_type_name and
 * then tv_type_score, and builds the holder only when both are present; otherwise it throws,
 * naming the first missing id. The fields are final and set once, so a binding always refers to
 * the views of a single inflated tree.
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

public final class WxltItemExamTypeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final TextView typeScore;

  private WxltItemExamTypeCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeName, @NonNull TextView typeScore) {
    this.rootView = rootView;
    this.typeName = typeName;
    this.typeScore = typeScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemExamTypeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemExamTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxlt_item_exam_type_card, parent, false);
    // The view is attached after inflation so that the return value stays the item root; with
    // attachToParent true, addView puts it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemExamTypeCardBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    missingId: {
      id = R.id.tv_type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      id = R.id.tv_type_score;
      TextView typeScore = rootView.findViewById(id);
      if (typeScore == null) {
        // If tv_type_name resolved but tv_type_score did not, id has already moved on to
        // tv_type_score, so the error names the score view.
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new WxltItemExamTypeCardBinding((LinearLayout) rootView, typeName, typeScore);
    }
    // id is the lookup that broke out of the block, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
