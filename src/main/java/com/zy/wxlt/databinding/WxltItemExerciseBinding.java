/*
 * Holds the views of one exercise item: a state icon, a content text and an index text under a
 * LinearLayout root. inflate creates the tree from wxlt_item_exercise and delegates to bind. bind
 * looks the three children up by id and builds the binding only when every one is found. The
 * lookup order is iv_state, tv_content, tv_index, and that order decides which id is reported when
 * several are absent.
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
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView index;

  /**
   * Resolved from R.id.iv_state, which bind looks up first even though it is the last constructor
   * argument.
   */
  @NonNull
  public final ImageView stateIcon;

  private WxltItemExerciseBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView index, @NonNull ImageView stateIcon) {
    this.rootView = rootView;
    this.content = content;
    this.index = index;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends its layout params here; the item is not yet part of any
    // hierarchy.
    View root = inflater.inflate(R.layout.wxlt_item_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemExerciseBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    // For example, if both tv_content and tv_index are missing, the break happens at tv_content,
    // and only that name appears in the exception.
    missingId: {
      id = R.id.iv_state;
      ImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      // The arguments follow the constructor's order (content, index, stateIcon), not the lookup
      // order, so any change to the views must keep the two aligned.
      return new WxltItemExerciseBinding((LinearLayout) rootView, content, index, stateIcon);
    }
    // After a break, id names the failed lookup, and its resource name is joined to the decoded
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
