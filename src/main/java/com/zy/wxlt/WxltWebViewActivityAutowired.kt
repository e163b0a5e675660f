/*
 * Fills WxltWebViewActivity's @Autowired fields from its launching intent when ARouter.inject is
 * called with that activity. url takes the string extra, or an empty string when the extra is
 * missing. type takes the int extra and falls back to the field's current value.
 */
package com.zy.wxlt

import app.codec.XorCipher
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Looked up by the router through its class name to fill the @Autowired fields
class `WxltWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val wxltWebViewActivity = `object` as WxltWebViewActivity

        wxltWebViewActivity.url = wxltWebViewActivity.intent.getStringExtra(XorCipher.decodeBase64Xor("", "")) ?: ""
        wxltWebViewActivity.type = wxltWebViewActivity.intent.getIntExtra(XorCipher.decodeBase64Xor("", ""), wxltWebViewActivity.type)
    }
}
