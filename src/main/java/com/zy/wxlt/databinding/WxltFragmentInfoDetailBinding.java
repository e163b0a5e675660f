/*
 * Binds the views of the wxlt_fragment_info_detail layout to typed fields, so callers reach them
 * without their own lookups. Both inflate overloads end in bind. bind looks up six required
 * children by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first id it could not find. The fields are final, so a binding
 * keeps the same view references for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentInfoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView informationDetailList;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Private, so instances come only from bind, where every argument has been found under the same
   * root view.
   */
  private WxltFragmentInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull RecyclerView informationDetailList,
      @NonNull TextView noDataTitle, @NonNull TextView title, @NonNull LinearLayout noDataView,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.informationDetailList = informationDetailList;
    this.noDataTitle = noDataTitle;
    this.title = title;
    this.noDataView = noDataView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root view is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static WxltFragmentInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the view is added below only when asked; passing parent
    // still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.wxlt_fragment_info_detail, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if tv_title is absent, the error names tv_title, and v_nodata and v_top
    // are never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rv_information_detail;
      RecyclerView informationDetailList = rootView.findViewById(id);
      if (informationDetailList == null) {
        break missingId;
      }

      id = R.id.tv_nodata_title;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_nodata;
      LinearLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with ClassCastException, after all the child lookups have succeeded.
      return new WxltFragmentInfoDetailBinding((ConstraintLayout) rootView, backIcon,
          informationDetailList, noDataTitle, title, noDataView, topView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                     "").concat(missingId));
  }
}
