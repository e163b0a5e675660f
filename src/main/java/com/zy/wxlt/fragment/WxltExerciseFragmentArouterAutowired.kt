/*
 * Fills a WxltExerciseFragment's fields from its arguments Bundle when ARouter injects it. It
 * reads two strings, one serializable chapter and two booleans, each under a key produced by
 * XorCipher.decodeBase64Xor.
 */
package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zy.wxlt.entity.WxltChapterEntity

// Copies the route arguments into the fragment's fields
class `WxltExerciseFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        val t: WxltExerciseFragment = target as WxltExerciseFragment

        // t.arguments!! throws if the fragment has no arguments Bundle, and getBoolean yields
        // false when a key is absent.
        t.chapterJson = t.arguments!!.getString(XorCipher.decodeBase64Xor("", ""))

        t.chapter = t.arguments!!.getSerializable(XorCipher.decodeBase64Xor("", "")) as WxltChapterEntity?

        t.wrongBookMode = t.arguments!!.getBoolean(XorCipher.decodeBase64Xor("", ""))

        t.extraText = t.arguments!!.getString(XorCipher.decodeBase64Xor("", ""))

        t.indexDisplayMode = t.arguments!!.getBoolean(XorCipher.decodeBase64Xor("", ""))
    }
}
