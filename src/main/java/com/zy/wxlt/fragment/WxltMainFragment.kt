/*
 * Fills in the names the base tab fragment turns into resource ids: a layout, an icon array, a
 * route array, a tab name array and a text color. Each name comes from XorCipher.decodeBase64Xor
 * rather than a literal. onTabsReady adds no work of its own.
 */
package com.zy.wxlt.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import app.codec.XorCipher

@Route(path = "/module_king/index_q")
class WxltMainFragment : WxltMainPuFragment() {
    override fun onTabsReady() {
        // 可在此添加 Wxlt 模块特有的初始化逻辑
    }

    /**
     * The base class passes this to ResourceIdResolver.findLayoutId in onCreateView, so it must
     * name a layout that really exists.
     */
    override fun getLayoutName(): String {
        return XorCipher.decodeBase64Xor("","")
    }

    override fun getIconArrayName(): String {
        return XorCipher.decodeBase64Xor("","")
    }

    override fun getRouteArrayName(): String {
        return XorCipher.decodeBase64Xor("","")
    }

    override fun getTabNameArrayName(): String {
       return XorCipher.decodeBase64Xor("","")
    }

    override fun getColorName(): String {
        return XorCipher.decodeBase64Xor("","")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
