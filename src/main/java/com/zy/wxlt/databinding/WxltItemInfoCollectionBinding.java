/*
 * Binds the wxlt_item_info_collection layout, a LinearLayout root with one AppCompatTextView, to a
 * typed field. inflate inflates the layout and calls bind. bind looks up tv_title and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltItemInfoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WxltItemInfoCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemInfoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemInfoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only sets layout params. Attaching happens next and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.wxlt_item_info_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemInfoCollectionBinding bind(@NonNull View rootView) {
    // Looks up the child view; a missing id is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      // The view found under tv_title must be an AppCompatTextView, or the cast throws
      // ClassCastException.
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after tv_title is found.
      return new WxltItemInfoCollectionBinding((LinearLayout) rootView, tvTitle);
    }
    // With a single lookup, id here is always R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
        "").concat(missingId));
  }
}
