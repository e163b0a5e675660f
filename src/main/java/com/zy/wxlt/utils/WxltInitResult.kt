/*
 * Holds an initialization success flag and an optional message, printed through a custom toString.
 */
package com.zy.wxlt.utils

import app.codec.XorCipher

/**
 * 初始化结果数据
 *
 * @param success 是否初始化成功
 * @param message 结果信息，可为空
 */
data class WxltInitResult(
    val success: Boolean,
    val message: String? = null
) {
    override fun toString(): String {
        // String concatenation renders a null message as the text "null".
        return (XorCipher.decodeBase64Xor("", "") + success
                + XorCipher.decodeBase64Xor("", "") + message + ")"
                )
    }
}
