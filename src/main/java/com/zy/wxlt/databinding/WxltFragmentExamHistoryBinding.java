/*
 * Binds the exam-history layout: a LinearLayout root with an included empty-list layout, an
 * included header bound as WxltHeader2Binding, and a RecyclerView. Both inflate overloads create
 * R.layout.wxlt_fragment_exam_history and delegate to bind. bind checks the children in order and
 * throws NullPointerException naming the first id it cannot find.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentExamHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout_empty view; it and recyclerView are held side by
   * side, and nothing here decides which one is shown.
   */
  @NonNull
  public final WxltEmptyListBinding layoutEmpty;

  @NonNull
  public final WxltHeader2Binding layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private WxltFragmentExamHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull WxltEmptyListBinding layoutEmpty, @NonNull WxltHeader2Binding layoutHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wxlt_fragment_exam_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExamHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The empty-list include is checked first, and its nested bind throws if one of its own
      // children is missing.
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      WxltEmptyListBinding binding_layoutEmpty = WxltEmptyListBinding.bind(layoutEmpty);

      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      WxltHeader2Binding binding_layoutHeader = WxltHeader2Binding.bind(layoutHeader);

      id = R.id.recycler_view;
      // Assigning the result to a RecyclerView makes findViewById cast it, so a view of another
      // type under this id throws ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WxltFragmentExamHistoryBinding((LinearLayout) rootView, binding_layoutEmpty,
          binding_layoutHeader, recyclerView);
    }
    // id holds the lookup that failed, so when only the list is absent the name ends in
    // id/recycler_view; that name is appended to the string from XorCipher.decodeBase64Xor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
