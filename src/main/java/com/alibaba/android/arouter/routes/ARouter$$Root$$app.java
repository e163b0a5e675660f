/*
 * Maps four group names to their group classes so that ARouter loads a group's routes the first
 * time one of its paths is requested, rather than loading every route at startup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import app.codec.XorCipher;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put(XorCipher.decodeBase64Xor("", ""), ARouter$$Group$$flavor.class);
    routes.put(XorCipher.decodeBase64Xor("", ""), ARouter$$Group$$main.class);
    routes.put(XorCipher.decodeBase64Xor("", ""), ARouter$$Group$$module_flavors.class);
    routes.put(XorCipher.decodeBase64Xor("", ""), ARouter$$Group$$module_king.class);
  }
}
