/*
 * Binds the views of the wxlt_fragment_main_me layout, whose root is a NestedScrollView, to typed
 * fields. Fifteen ids are resolved in a fixed order. Ten of them are included sub-layouts: bind
 * wraps each one in its own nested binding, six as WxltItemMeMenuBinding and four as
 * WxltItemMeShortcutBinding, so callers reach the inner views through those objects. The other
 * five are plain views. Both inflate overloads end in bind, which either returns a complete
 * binding or throws at the first missing id.
 */
package com.zy.wxlt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zy.wxlt.R;

import app.codec.XorCipher;

public final class WxltFragmentMainMeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both dividers are held as plain View, so only the base View API is available on them without a
   * cast.
   */
  @NonNull
  public final View dividerCloseAccount;

  @NonNull
  public final View dividerItemLogout;

  /**
   * Menu-row sub-bindings are each created by WxltItemMeMenuBinding.bind on the included view
   * found under this root, and they are shared with nothing else.
   */
  @NonNull
  public final WxltItemMeMenuBinding itemAboutUs;

  @NonNull
  public final WxltItemMeMenuBinding itemClearCache;

  @NonNull
  public final WxltItemMeMenuBinding itemCloseAccount;

  @NonNull
  public final WxltItemMeMenuBinding itemContactUs;

  @NonNull
  public final WxltItemMeMenuBinding itemLogout;

  /**
   * The shortcut entries use a different binding type from the menu rows, so the two groups cannot
   * be swapped for each other in code.
   */
  @NonNull
  public final WxltItemMeShortcutBinding itemMyCollection;

  @NonNull
  public final WxltItemMeShortcutBinding itemMyExam;

  @NonNull
  public final WxltItemMeShortcutBinding itemMyNote;

  @NonNull
  public final WxltItemMeShortcutBinding itemMyWrong;

  @NonNull
  public final WxltItemMeMenuBinding itemPersonalInfoCollect;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so the only way to get an instance is bind. That ensures all fifteen references,
   * including the nested bindings, come from the same inflated tree.
   */
  private WxltFragmentMainMeBinding(@NonNull NestedScrollView rootView,
      @NonNull View dividerCloseAccount, @NonNull View dividerItemLogout,
      @NonNull WxltItemMeMenuBinding itemAboutUs, @NonNull WxltItemMeMenuBinding itemClearCache,
      @NonNull WxltItemMeMenuBinding itemCloseAccount,
      @NonNull WxltItemMeMenuBinding itemContactUs, @NonNull WxltItemMeMenuBinding itemLogout,
      @NonNull WxltItemMeShortcutBinding itemMyCollection,
      @NonNull WxltItemMeShortcutBinding itemMyExam,
      @NonNull WxltItemMeShortcutBinding itemMyNote, @NonNull WxltItemMeShortcutBinding itemMyWrong,
      @NonNull WxltItemMeMenuBinding itemPersonalInfoCollect, @NonNull ImageView avatarImage,
      @NonNull TextView sloganText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.dividerCloseAccount = dividerCloseAccount;
    this.dividerItemLogout = dividerItemLogout;
    this.itemAboutUs = itemAboutUs;
    this.itemClearCache = itemClearCache;
    this.itemCloseAccount = itemCloseAccount;
    this.itemContactUs = itemContactUs;
    this.itemLogout = itemLogout;
    this.itemMyCollection = itemMyCollection;
    this.itemMyExam = itemMyExam;
    this.itemMyNote = itemMyNote;
    this.itemMyWrong = itemMyWrong;
    this.itemPersonalInfoCollect = itemPersonalInfoCollect;
    this.avatarImage = avatarImage;
    this.sloganText = sloganText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxltFragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxltFragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the step below does that only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wxlt_fragment_main_me, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxltFragmentMainMeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id naming the first missing view. For example,
    // if itemContactUs is absent, the error names itemContactUs, and nothing after it, from
    // itemLogout on, is looked up.
    missingId: {
      id = R.id.dividerCloseAccount;
      View dividerCloseAccount = rootView.findViewById(id);
      if (dividerCloseAccount == null) {
        break missingId;
      }

      id = R.id.dividerItemLogout;
      View dividerItemLogout = rootView.findViewById(id);
      if (dividerItemLogout == null) {
        break missingId;
      }

      // For an included layout, the lookup returns the include's root view, and that view is then
      // handed to the nested bind. The null check runs first, so a missing include is reported by
      // this layout's id.
      id = R.id.itemAboutUs;
      View itemAboutUs = rootView.findViewById(id);
      if (itemAboutUs == null) {
        break missingId;
      }
      // If a nested bind throws, the exception leaves this method at once and skips the missing-id
      // handling at the end.
      WxltItemMeMenuBinding binding_itemAboutUs = WxltItemMeMenuBinding.bind(itemAboutUs);

      id = R.id.itemClearCache;
      View itemClearCache = rootView.findViewById(id);
      if (itemClearCache == null) {
        break missingId;
      }
      WxltItemMeMenuBinding binding_itemClearCache = WxltItemMeMenuBinding.bind(itemClearCache);

      id = R.id.itemCloseAccount;
      View itemCloseAccount = rootView.findViewById(id);
      if (itemCloseAccount == null) {
        break missingId;
      }
      WxltItemMeMenuBinding binding_itemCloseAccount = WxltItemMeMenuBinding.bind(itemCloseAccount);

      id = R.id.itemContactUs;
      View itemContactUs = rootView.findViewById(id);
      if (itemContactUs == null) {
        break missingId;
      }
      WxltItemMeMenuBinding binding_itemContactUs = WxltItemMeMenuBinding.bind(itemContactUs);

      id = R.id.itemLogout;
      View itemLogout = rootView.findViewById(id);
      if (itemLogout == null) {
        break missingId;
      }
      WxltItemMeMenuBinding binding_itemLogout = WxltItemMeMenuBinding.bind(itemLogout);

      id = R.id.itemMyCollection;
      View itemMyCollection = rootView.findViewById(id);
      if (itemMyCollection == null) {
        break missingId;
      }
      // From here, the four shortcut entries are wrapped with WxltItemMeShortcutBinding instead of
      // the menu-row binding.
      WxltItemMeShortcutBinding binding_itemMyCollection = WxltItemMeShortcutBinding.bind(itemMyCollection);

      id = R.id.itemMyExam;
      View itemMyExam = rootView.findViewById(id);
      if (itemMyExam == null) {
        break missingId;
      }
      WxltItemMeShortcutBinding binding_itemMyExam = WxltItemMeShortcutBinding.bind(itemMyExam);

      id = R.id.itemMyNote;
      View itemMyNote = rootView.findViewById(id);
      if (itemMyNote == null) {
        break missingId;
      }
      WxltItemMeShortcutBinding binding_itemMyNote = WxltItemMeShortcutBinding.bind(itemMyNote);

      id = R.id.itemMyWrong;
      View itemMyWrong = rootView.findViewById(id);
      if (itemMyWrong == null) {
        break missingId;
      }
      WxltItemMeShortcutBinding binding_itemMyWrong = WxltItemMeShortcutBinding.bind(itemMyWrong);

      id = R.id.itemPersonalInfoCollect;
      View itemPersonalInfoCollect = rootView.findViewById(id);
      if (itemPersonalInfoCollect == null) {
        break missingId;
      }
      // This is the last included sub-layout; the three lookups after it are plain views.
      WxltItemMeMenuBinding binding_itemPersonalInfoCollect = WxltItemMeMenuBinding.bind(itemPersonalInfoCollect);

      id = R.id.ivAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView sloganText = rootView.findViewById(id);
      if (sloganText == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root fails with
      // ClassCastException after all the lookups have passed.
      return new WxltFragmentMainMeBinding((NestedScrollView) rootView, dividerCloseAccount,
          dividerItemLogout, binding_itemAboutUs, binding_itemClearCache, binding_itemCloseAccount,
          binding_itemContactUs, binding_itemLogout, binding_itemMyCollection, binding_itemMyExam,
          binding_itemMyNote, binding_itemMyWrong, binding_itemPersonalInfoCollect, avatarImage,
          sloganText, welcomeText);
    }
    // Reached only through a break. The exception message ends with the resource name of the first
    // id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(XorCipher.decodeBase64Xor("",
                     "").concat(missingId));
  }
}
