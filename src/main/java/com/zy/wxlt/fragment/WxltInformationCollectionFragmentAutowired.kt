/*
 * Implements ARouter's ISyringe for the information-collection fragment: inject casts the target
 * and copies the serializable list stored in its arguments into collectionModels.
 */
package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zy.wxlt.entity.WxltInformationCollectionModel

// Fills the fragment's @Autowired fields from its arguments
class `WxltInformationCollectionFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than this fragment throws ClassCastException.
        val substitute = target as WxltInformationCollectionFragment
        // Missing arguments make the !! throw. A missing key gives null, which fails the cast to a
        // non-null ArrayList.
        substitute.collectionModels = substitute.arguments!!.getSerializable(XorCipher.decode("", ""))
                as ArrayList<WxltInformationCollectionModel>
    }
}
