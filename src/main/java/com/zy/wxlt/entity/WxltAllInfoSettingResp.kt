/*
 * Wraps a nullable WxltAllInfoSetting; toString prints it, even when null, after a decoded prefix.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import app.codec.XorCipher

@Keep
data class WxltAllInfoSettingResp(
    val info: WxltAllInfoSetting?
) {
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + info + ")"
    }
}
