/*
 * Reports the device brand, model and manufacturer OS name and version. Brand and model fall back
 * to a decoded default when the Build field is null or blank. The OS values come from
 * WxltManufacturerOSUtils.
 */
package com.zy.wxlt.utils

import android.os.Build

import app.codec.XorCipher

object WxltDeviceInfoUtil {

    fun getBrand(): String {
        val brand = Build.BRAND ?: return XorCipher.decodeBase64Xor("", "")
        return brand.takeIf { it.isNotBlank() }
            ?: XorCipher.decodeBase64Xor("", "")
    }

    fun getManufactureOSName(): String = WxltManufacturerOSUtils.getManufacturerOS()

    fun getManufactureOSVersion(): String = WxltManufacturerOSUtils.getManufacturerOSVersion()

    fun getModel(): String {
        val model = Build.MODEL ?: return XorCipher.decodeBase64Xor("", "")
        return model.takeIf { it.isNotBlank() }
            ?: XorCipher.decodeBase64Xor("", "")
    }
}
