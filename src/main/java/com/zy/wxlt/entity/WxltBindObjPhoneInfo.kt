/*
 * Holds a report whose report_data field carries JSON text. On every call, getPhoneInfo parses
 * that text into a WxltPhoneInfo.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import app.codec.XorCipher

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class WxltBindObjPhoneInfo(
    @SerializedName("report_data")
    val reportData: String,
    @SerializedName("report_time")
    val reportTime: String
) {
    fun getPhoneInfo(): WxltPhoneInfo? {
        val payload = reportData.trim()
        // Blank or whitespace-only data returns null without calling Gson.
        if (payload.isEmpty()) return null
        return try {
            Gson().fromJson(payload, WxltPhoneInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + reportData + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + reportTime + ")"
    }
}
