/*
 * Binds the home chapter card, whose FrameLayout root holds an action TextView, an image, a custom
 * gradient progress view and five text fields (index, name, stats, status and subtitle). inflate
 * builds the tree from wxlt_item_home_chapter and defers to bind. bind resolves the eight children
 * one after another and builds the binding only if each one is found. A failed lookup leaves its
 * id in the shared local, so the thrown message names exactly that view. Because the root is a
 * FrameLayout, getRoot and the cast in bind use that type rather than LinearLayout.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;
import com.zy.wxlt.view.WxltGradientHorizontalProgressView;

import app.codec.XorCipher;

public final class WxltItemHomeChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView although its id is btn_chapter_action. findViewById's generic result is
   * assigned to this type, so the layout element must be a TextView or a subclass, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView chapterIndex;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final TextView chapterStats;

  @NonNull
  public final TextView chapterStatus;

  @NonNull
  public final TextView chapterSubtitle;

  @NonNull
  public final ImageView image;

  /**
   * The layout must place WxltGradientHorizontalProgressView or a subclass at
   * R.id.progress_chapter; any other view there makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final WxltGradientHorizontalProgressView progress;

  /**
   * The parameter order (actionButton, image, progress, then the five text views) matches the
   * lookup order in bind rather than the order the fields are declared in.
   */
  private WxltItemHomeChapterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView image,
      @NonNull WxltGradientHorizontalProgressView progress, @NonNull TextView chapterIndex,
      @NonNull TextView chapterName, @NonNull TextView chapterStats,
      @NonNull TextView chapterStatus, @NonNull TextView chapterSubtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.progress = progress;
    this.chapterIndex = chapterIndex;
    this.chapterName = chapterName;
    this.chapterStats = chapterStats;
    this.chapterStatus = chapterStatus;
    this.chapterSubtitle = chapterSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemHomeChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemHomeChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching follows separately so
    // that the returned view is the card root.
    View root = inflater.inflate(R.layout.wxlt_item_home_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemHomeChapterBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    missingId: {
      // Lookups go in this fixed order, and the first one that returns null ends the block without
      // trying the rest.
      id = R.id.btn_chapter_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_chapter;
      WxltGradientHorizontalProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_chapter_index;
      TextView chapterIndex = rootView.findViewById(id);
      if (chapterIndex == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView chapterName = rootView.findViewById(id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapter_stats;
      TextView chapterStats = rootView.findViewById(id);
      if (chapterStats == null) {
        break missingId;
      }

      id = R.id.tv_chapter_status;
      TextView chapterStatus = rootView.findViewById(id);
      if (chapterStatus == null) {
        break missingId;
      }

      id = R.id.tv_chapter_subtitle;
      TextView chapterSubtitle = rootView.findViewById(id);
      if (chapterSubtitle == null) {
        break missingId;
      }

      // The root of wxlt_item_home_chapter must be a FrameLayout, or this cast throws a
      // ClassCastException.
      return new WxltItemHomeChapterBinding((FrameLayout) rootView, actionButton, image, progress,
          chapterIndex, chapterName, chapterStats, chapterStatus, chapterSubtitle);
    }
    // For example, if the first five lookups succeed and tv_chapter_stats is absent, id holds
    // R.id.tv_chapter_stats and only that name is reported; the status and subtitle views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
