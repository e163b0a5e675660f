/*
 * Wraps the exam-calendar layout, whose root is a LinearLayout, as a ViewBinding with one typed
 * reference per required child view, including a nested WxltHeader1Binding for the included title
 * bar. Both inflate overloads inflate R.layout.wxlt_fragment_exam_calendar and pass the root to
 * bind. bind resolves the ten children in a fixed order and throws NullPointerException naming the
 * first id it cannot find. Callers reach the views through the public final fields and the root
 * through getRoot.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentExamCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title_bar layout, built from the view found under that id,
   * so the header's own children are reached through this object rather than through a raw view.
   */
  @NonNull
  public final WxltHeader1Binding titleBar;

  @NonNull
  public final TextView tvCountdownDesc;

  @NonNull
  public final TextView tvCountdownTitle;

  @NonNull
  public final TextView tvDayTens;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDayUnits;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvExamMeta;

  @NonNull
  public final TextView tvMonth;

  private WxltFragmentExamCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull WxltHeader1Binding titleBar, @NonNull TextView tvCountdownDesc,
      @NonNull TextView tvCountdownTitle, @NonNull TextView tvDayTens, @NonNull TextView tvDayUnit,
      @NonNull TextView tvDayUnits, @NonNull TextView tvEventDate, @NonNull TextView tvEventTitle,
      @NonNull TextView tvExamMeta, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCountdownDesc = tvCountdownDesc;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvDayTens = tvDayTens;
    this.tvDayUnit = tvDayUnit;
    this.tvDayUnits = tvDayUnits;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.tvExamMeta = tvExamMeta;
    this.tvMonth = tvMonth;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the layout's root are not resolved
   * against any container and the result stays detached.
   */
  @NonNull
  public static WxltFragmentExamCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentExamCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater uses parent only to build layout
    // params; attaching, when asked, is done by addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wxlt_fragment_exam_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding is built the same way whether or not the root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static WxltFragmentExamCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Views are checked in the order written here, and only the first missing one is reported,
    // even if later ones are also absent.
    missingId: {
      id = R.id.title_bar;
      // findViewById searches rootView and its descendants; the title bar is fetched as a plain
      // View because only the nested binding needs it.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and throws on its own if one is missing,
      // before any later view here is looked up.
      WxltHeader1Binding binding_titleBar = WxltHeader1Binding.bind(titleBar);

      id = R.id.tv_countdown_desc;
      // The typed local makes findViewById cast its result, so a view with this id that is not a
      // TextView fails with ClassCastException instead of reaching the null check.
      TextView tvCountdownDesc = rootView.findViewById(id);
      if (tvCountdownDesc == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      TextView tvCountdownTitle = rootView.findViewById(id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_tens;
      TextView tvDayTens = rootView.findViewById(id);
      if (tvDayTens == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = rootView.findViewById(id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_units;
      TextView tvDayUnits = rootView.findViewById(id);
      if (tvDayUnits == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      TextView tvEventDate = rootView.findViewById(id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = rootView.findViewById(id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_meta;
      TextView tvExamMeta = rootView.findViewById(id);
      if (tvExamMeta == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires rootView itself to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new WxltFragmentExamCalendarBinding((LinearLayout) rootView, binding_titleBar,
          tvCountdownDesc, tvCountdownTitle, tvDayTens, tvDayUnit, tvDayUnits, tvEventDate,
          tvEventTitle, tvExamMeta, tvMonth);
    }
    // getResourceName turns the numeric id back into its full resource name, so a failure on
    // R.id.tv_month gives a name ending in id/tv_month, which is appended to the string from
    // XorCipher.decodeBase64Xor to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("","").concat(missingId));
  }
}
