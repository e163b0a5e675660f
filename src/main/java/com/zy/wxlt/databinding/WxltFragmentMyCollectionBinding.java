/*
 * Binds the wxlt_fragment_my_collection layout, a LinearLayout root, to typed fields. Two of the
 * three children are included sub-layouts, wrapped in WxltEmptyListBinding and WxltHeader2Binding.
 * The third is a RecyclerView held directly. Both inflate overloads end in bind, which resolves
 * the ids in order and throws at the first one it cannot find.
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

public final class WxltFragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested bindings for the included empty-state and header layouts; each is created by its own
   * bind on the included view's root.
   */
  @NonNull
  public final WxltEmptyListBinding emptyLayout;

  @NonNull
  public final WxltHeader2Binding headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, after all three children have been found.
   */
  private WxltFragmentMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull WxltEmptyListBinding emptyLayout, @NonNull WxltHeader2Binding headerLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the step below adds it only when attachToParent
    // is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.wxlt_fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For an include, the lookup returns the included layout's root. It is null-checked before
      // the nested bind, so a missing include is reported by this layout's id.
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates directly and skips the missing-id
      // message below.
      WxltEmptyListBinding binding_layout_empty = WxltEmptyListBinding.bind(layoutEmpty);

      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      WxltHeader2Binding binding_layout_header = WxltHeader2Binding.bind(layoutHeader);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails with
      // ClassCastException after all the lookups pass.
      return new WxltFragmentMyCollectionBinding((LinearLayout) rootView, binding_layout_empty,
          binding_layout_header, recyclerView);
    }
    // Reached only through a break. id still holds the first missing view, and the exception
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                     "").concat(missingId));
  }
}
