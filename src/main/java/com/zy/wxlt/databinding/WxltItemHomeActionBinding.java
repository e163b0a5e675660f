/*
 * Wraps the home action item layout, which holds an icon, a title, a subtitle and a tag under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves iv_icon,
 * tv_subtitle, tvTag and tv_title in that order and leaves id on the last lookup it tried, so a
 * failure can name that view. The binding keeps no state beyond the root and the four child
 * references.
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

public final class WxltItemHomeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  /**
   * Found by R.id.tvTag; the id name must match the layout exactly, including its camel case,
   * unlike the underscore style of the other ids.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private WxltItemHomeActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltItemHomeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltItemHomeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout params at this point; the view enters the
    // hierarchy only through the addView below.
    View root = inflater.inflate(R.layout.wxlt_item_home_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltItemHomeActionBinding bind(@NonNull View rootView) {
    // Looks up each child view and reports the first id that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The tag is looked up third, after the subtitle and before the title.
      id = R.id.tvTag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The constructor order here is icon, subtitle, tag,
      // title, the same order bind uses for its lookups.
      return new WxltItemHomeActionBinding((LinearLayout) rootView, icon, subtitle, tag, title);
    }
    // For example, if the icon and subtitle are found but the tag is absent, id is R.id.tvTag and
    // the exception ends with that id's package:id/tvTag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                "").concat(missingId));
  }
}
