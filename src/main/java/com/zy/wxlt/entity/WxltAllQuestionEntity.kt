/*
 * Wraps a list of WxltApiQuestionEntity; toString puts the list's own string form between a
 * decoded prefix and ")".
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import app.codec.XorCipher

@Keep
data class WxltAllQuestionEntity(
    val list: List<WxltApiQuestionEntity>
) {
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + list + ")"
    }
}
