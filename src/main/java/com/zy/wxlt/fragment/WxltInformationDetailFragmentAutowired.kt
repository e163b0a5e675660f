/*
 * Implements ARouter's ISyringe for the information-detail fragment: inject casts the target and
 * reads two strings and a serializable detail list from its arguments into the matching fields.
 */
package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zy.wxlt.entity.WxltInformationCollectionDetailModel

// Fills the fragment's @Autowired fields from its arguments
class `WxltInformationDetailFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WxltInformationDetailFragment
        // A missing key yields null, which the elvis turns into an empty string. Missing arguments
        // make the !! throw.
        substitute.title = substitute.arguments!!.getString(XorCipher.decode("", "")) ?: ""
        substitute.noDataTitle = substitute.arguments!!.getString(XorCipher.decode("", "")) ?: ""
        // The cast is nullable, so a missing key leaves detailList null, and the fragment then
        // shows its empty-state view.
        substitute.detailList = substitute.arguments!!.getSerializable(XorCipher.decode("", ""))
                as ArrayList<WxltInformationCollectionDetailModel>?
    }
}
