/*
 * Builds a typed holder for the info collection screen, with a back icon, a title, a top bar and a
 * list. The inflate methods inflate the layout and hand its root to bind; bind finds each view by
 * id, in a fixed order, and either returns a complete holder or throws naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentInfoCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvInformation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vTop;

  private WxltFragmentInfoCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvInformation, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvInformation = rvInformation;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentInfoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentInfoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxlt_fragment_info_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the constructor call casts it.
   */
  @NonNull
  public static WxltFragmentInfoCollectionBinding bind(@NonNull View rootView) {
    // Any view that cannot be found leaves the block with its id still in "id".
    int id;
    // Any missing view breaks out of this block to the throw below, so the return runs only when
    // all four lookups succeed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_information;
      RecyclerView rvInformation = (RecyclerView) rootView.findViewById(id);
      if (rvInformation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = (ConstraintLayout) rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a root of the wrong type fails here with
      // ClassCastException.
      return new WxltFragmentInfoCollectionBinding((ConstraintLayout) rootView, ivBack,
          rvInformation, tvTitle, vTop);
    }
    // id holds the first missing id. For example, a layout without rv_information gets past
    // iv_back and fails on that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("", "").concat(missingId));
  }
}
