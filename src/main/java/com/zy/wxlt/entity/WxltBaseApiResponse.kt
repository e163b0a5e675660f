/*
 * Generic envelope for API replies: Gson maps error_code and error_message onto errorCode and
 * errorMsg, and data holds the typed payload.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import app.codec.XorCipher

import com.google.gson.annotations.SerializedName

@Keep
data class WxltBaseApiResponse<T>(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_message")
    val errorMsg: String,
    val data: T
) {
    /**
     * Zero is the only success code; any other value, including a negative one, counts as failure.
     */
    fun isSuccess(): Boolean {
        return errorCode == 0
    }

    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + errorCode + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + errorMsg + XorCipher.decodeBase64Xor("", "") + data + ")"
    }
}
