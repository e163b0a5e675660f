/*
 * Injects routed arguments into the fragment: inject looks up ARouter's SerializationService, then
 * reads targetDate from the fragment's argument Bundle.
 */
package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WxltDailyPracticeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when target is not this fragment type.
        val wxltDailyPracticeFragment = target as WxltDailyPracticeFragment
        // arguments!! throws when the fragment has no Bundle, and a missing key leaves targetDate
        // null.
        wxltDailyPracticeFragment.targetDate = wxltDailyPracticeFragment.arguments!!.getString(XorCipher.decodeBase64Xor("", ""))
    }
}
