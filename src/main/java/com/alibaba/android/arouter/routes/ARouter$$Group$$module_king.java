/*
 * Registers three fragment routes, WxltMainFragment and two web fragments, in the atlas map. Each
 * path and group string is computed by XorCipher.decodeBase64Xor when loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zy.wxlt.fragment.WxltMainFragment;
import com.zy.wxlt.fragment.WxltWebFirstFragment;
import com.zy.wxlt.fragment.WxltWebSecondFragment;

import app.codec.XorCipher;

import java.util.Map;

public class ARouter$$Group$$module_king implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, null means no parameter types are recorded, priority is -1 and extra
    // is Integer.MIN_VALUE.
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltMainFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltWebFirstFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
    atlas.put(XorCipher.decodeBase64Xor("", ""), RouteMeta.build(RouteType.FRAGMENT, WxltWebSecondFragment.class, XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""), null, -1, -2147483648));
  }
}
