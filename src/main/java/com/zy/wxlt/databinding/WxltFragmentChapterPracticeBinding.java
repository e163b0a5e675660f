/*
 * Wraps the chapter-practice layout so callers reach its header, subject tab row, chapter list and
 * two subject tabs through typed fields instead of repeated lookups. Both inflate methods end in
 * bind, which finds every child, builds the nested header binding and calls the private
 * constructor. The fields are final and set once, so an instance stays tied to the view tree it
 * was built from.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentChapterPracticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WxltHeader2Binding layoutHeader;

  @NonNull
  public final LinearLayout layoutSubjectTabs;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final TextView tabSubjectLeft;

  @NonNull
  public final TextView tabSubjectRight;

  private WxltFragmentChapterPracticeBinding(@NonNull FrameLayout rootView,
      @NonNull WxltHeader2Binding layoutHeader, @NonNull LinearLayout layoutSubjectTabs,
      @NonNull RecyclerView rvChapters, @NonNull TextView tabSubjectLeft,
      @NonNull TextView tabSubjectRight) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutSubjectTabs = layoutSubjectTabs;
    this.rvChapters = rvChapters;
    this.tabSubjectLeft = tabSubjectLeft;
    this.tabSubjectRight = tabSubjectRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentChapterPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate layout params from, so the root's XML
    // layout attributes take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentChapterPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params only; attaching is done by hand
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.wxlt_fragment_chapter_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentChapterPracticeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      WxltHeader2Binding binding_layoutHeader = WxltHeader2Binding.bind(layoutHeader);

      id = R.id.layout_subject_tabs;
      LinearLayout layoutSubjectTabs = rootView.findViewById(id);
      if (layoutSubjectTabs == null) {
        break missingId;
      }

      id = R.id.rv_chapters;
      RecyclerView rvChapters = rootView.findViewById(id);
      if (rvChapters == null) {
        break missingId;
      }

      id = R.id.tab_subject_left;
      TextView tabSubjectLeft = rootView.findViewById(id);
      if (tabSubjectLeft == null) {
        break missingId;
      }

      id = R.id.tab_subject_right;
      TextView tabSubjectRight = rootView.findViewById(id);
      if (tabSubjectRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new WxltFragmentChapterPracticeBinding((FrameLayout) rootView, binding_layoutHeader,
          layoutSubjectTabs, rvChapters, tabSubjectLeft, tabSubjectRight);
    }
    // id still holds the lookup that failed, since each step assigns it before searching; e.g.
    // with rv_chapters absent, the header and tab row were found and id equals R.id.rv_chapters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
