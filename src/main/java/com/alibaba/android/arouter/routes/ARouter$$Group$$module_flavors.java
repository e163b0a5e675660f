/*
 * Registers the largest group, nineteen destinations, in the atlas map that ARouter supplies.
 * Every entry uses RouteType.FRAGMENT, so navigating to one of these paths yields a new fragment
 * instance rather than starting an activity, and the caller must attach that fragment to a
 * container itself. All paths and group names come from XorCipher.decodeBase64Xor calls made each
 * time loadInto runs, and no entry declares parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zy.wxlt.fragment.WxltAboutUsFragment;
import com.zy.wxlt.fragment.WxltChapterPracticeFragment;
import com.zy.wxlt.fragment.WxltContactUsFragment;
import com.zy.wxlt.fragment.WxltDailyPracticeFragment;
import com.zy.wxlt.fragment.WxltDailyPracticeResultFragment;
import com.zy.wxlt.fragment.WxltExamCalendarFragment;
import com.zy.wxlt.fragment.WxltExamGenerateFragment;
import com.zy.wxlt.fragment.WxltExamHistoryFragment;
import com.zy.wxlt.fragment.WxltExerciseFragment;
import com.zy.wxlt.fragment.WxltHighFrequencyWrongFragment;
import com.zy.wxlt.fragment.WxltHomeFragment;
import com.zy.wxlt.fragment.WxltInformationCollectionFragment;
import com.zy.wxlt.fragment.WxltInformationDetailFragment;
import com.zy.wxlt.fragment.WxltMeFragment;
import com.zy.wxlt.fragment.WxltMyCollectionFragment;
import com.zy.wxlt.fragment.WxltMyWrongQuestionsFragment;
import com.zy.wxlt.fragment.WxltPreviousExamGenerateFragment;
import com.zy.wxlt.fragment.WxltTab2WebFragment;
import com.zy.wxlt.fragment.WxltTab3WebFragment;

import app.codec.XorCipher;

import java.util.Map;

/**
 * ARouter finds this class through ARouter$$Root$$app, which maps a group name to it. The class
 * must keep a public no-argument constructor because ARouter creates it by reflection.
 */
public class ARouter$$Group$$module_flavors implements IRouteGroup {
  /**
   * Only add entries to atlas here: the router owns the map, and the loadInto calls of the other
   * groups fill the same map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes type, destination class, path, group, parameter-type map, priority and
    // extra. The map is null here, so nothing is recorded for injection, and priority -1 and extra
    // Integer.MIN_VALUE match every other entry in this group.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltAboutUsFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    // Map.put replaces any earlier value, so if two decoded paths here were equal the later line
    // would silently win; keep each path distinct when you add a route.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltExerciseFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltChapterPracticeFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltContactUsFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltDailyPracticeFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltDailyPracticeResultFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltExamCalendarFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltExamGenerateFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltExamHistoryFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltHighFrequencyWrongFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    // Navigating to this path returns a fresh WxltHomeFragment. ARouter builds it with its
    // no-argument constructor and copies the postcard extras into its arguments, so the fragment
    // must keep a public no-argument constructor.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltHomeFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltMeFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltMyCollectionFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltMyWrongQuestionsFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltPreviousExamGenerateFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    // For one of these paths to be found before this group has loaded, the group part of the path
    // must match the name under which ARouter$$Root$$app registers this class.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltTab2WebFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltTab3WebFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltInformationCollectionFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    // To add a route, write another put of the same shape and add the import for its fragment
    // class above; nothing else in this file counts or lists the entries.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltInformationDetailFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
  }
}
