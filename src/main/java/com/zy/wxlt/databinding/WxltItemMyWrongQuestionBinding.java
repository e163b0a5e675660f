/*
 * Binds the wxlt_item_my_wrong_question layout, whose root is a ConstraintLayout, to three
 * ImageViews and three TextViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up six children by id in a fixed order and builds the instance through the
 * private constructor. The first id that finds nothing ends the lookups and is named in a
 * NullPointerException, while a view of the wrong type fails its cast instead.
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

public final class WxltItemMyWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivErrorCount;

  @NonNull
  public final ImageView ivErrorTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrongCount;

  private WxltItemMyWrongQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivErrorCount, @NonNull ImageView ivErrorTime,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvWrongCount) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivErrorCount = ivErrorCount;
    this.ivErrorTime = ivErrorTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemMyWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemMyWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wxlt_item_my_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemMyWrongQuestionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported by its resource name.
    int id;
    // Order decides which id is reported: with both tv_time and tv_wrong_count missing, id is
    // R.id.tv_time when the block is left.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_error_count;
      ImageView ivErrorCount = (ImageView) rootView.findViewById(id);
      if (ivErrorCount == null) {
        break missingId;
      }

      id = R.id.iv_error_time;
      ImageView ivErrorTime = (ImageView) rootView.findViewById(id);
      if (ivErrorTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      TextView tvWrongCount = (TextView) rootView.findViewById(id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, and the root cast to ConstraintLayout runs
      // here.
      return new WxltItemMyWrongQuestionBinding((ConstraintLayout) rootView, ivArrow, ivErrorCount,
          ivErrorTime, tvTime, tvTitle, tvWrongCount);
    }
    // getResourceName turns the failed id into its full resource name, which is appended to the
    // XorCipher-decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
