/*
 * Fills a route map with five destinations, three fragments and two activities, each keyed by a
 * path that XorCipher.decodeBase64Xor produces when loadInto runs. ARouter calls loadInto the
 * first time a path in this group is requested, after ARouter$$Root$$app has registered the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zy.wxlt.WxltMainActivity;
import com.zy.wxlt.WxltWebViewActivity;
import com.zy.wxlt.fragment.WxltKnowOurFragment;
import com.zy.wxlt.fragment.WxltSecretsUserFragment;
import com.zy.wxlt.fragment.WxltSplashFragment;

import app.codec.XorCipher;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes its arguments in this order: type, destination class, path, group,
    // parameter-type map, priority -1 and extra -2147483648 (Integer.MIN_VALUE).
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltKnowOurFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.ACTIVITY, WxltMainActivity.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltSecretsUserFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltSplashFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    // This is the only route with a parameter-type map. The double-brace initializer builds an
    // anonymous HashMap subclass that holds two parameter names with the type codes 3 and 8, which
    // ARouter uses when it injects extras into the activity.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.ACTIVITY, WxltWebViewActivity.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), new HashMap<String, Integer>() {{put(XorCipher.decodeBase64Xor("", ""), 3); put(XorCipher.decodeBase64Xor("", ""), 8); }}, -1, -2147483648));
  }
}
