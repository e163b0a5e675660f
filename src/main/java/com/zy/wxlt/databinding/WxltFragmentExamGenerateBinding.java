/*
 * Binds the exam-generate layout: a LinearLayout root with a NestedScrollView and two included
 * layouts. The exam body is bound as WxltLayoutExamGenerateBodyBinding and the header as
 * WxltHeader2Binding. inflate creates R.layout.wxlt_fragment_exam_generate and calls bind, which
 * resolves the children in order. For each include, bind builds the nested binding from the found
 * view before moving on to the next id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentExamGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the scroll container found under R.id.layout_content as a plain view, unlike the two
   * includes, which are held as bindings.
   */
  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final WxltLayoutExamGenerateBodyBinding layoutExamBody;

  @NonNull
  public final WxltHeader2Binding layoutHeader;

  private WxltFragmentExamGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView layoutContent,
      @NonNull WxltLayoutExamGenerateBodyBinding layoutExamBody,
      @NonNull WxltHeader2Binding layoutHeader) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutExamBody = layoutExamBody;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentExamGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExamGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_exam_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExamGenerateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_content;
      NestedScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_exam_body;
      View layoutExamBody = rootView.findViewById(id);
      if (layoutExamBody == null) {
        break missingId;
      }
      // The nested bind checks the body layout's own children, so a view missing there throws from
      // that binding before layout_header is checked.
      WxltLayoutExamGenerateBodyBinding binding_layoutExamBody = WxltLayoutExamGenerateBodyBinding.bind(layoutExamBody);

      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Likewise, a missing child inside the header include throws from WxltHeader2Binding.bind
      // rather than from this method.
      WxltHeader2Binding binding_layoutHeader = WxltHeader2Binding.bind(layoutHeader);

      // Stores the nested binding objects, not the raw include roots, and needs the root to be a
      // LinearLayout for the cast to succeed.
      return new WxltFragmentExamGenerateBinding((LinearLayout) rootView, layoutContent,
          binding_layoutExamBody, binding_layoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
