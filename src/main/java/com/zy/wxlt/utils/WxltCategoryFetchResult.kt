/*
 * Holds the outcome of a category fetch: a success flag, an optional message and an optional
 * sub-subject list. toString joins the three with decoded labels and a closing parenthesis.
 */
package com.zy.wxlt.utils

import com.zy.wxlt.entity.WxltSubSubjectEntity

import app.codec.XorCipher

/**
 * 分类获取结果
 */
data class WxltCategoryFetchResult(val success: Boolean,
                                   val message: String? = null,
                                   val subjects: List<WxltSubSubjectEntity>? = null) {
    override fun toString(): String {
        val sb = StringBuilder(XorCipher.decodeBase64Xor("", "")).append(success)
        sb.append(XorCipher.decodeBase64Xor("", ""))
        sb.append(message)
        sb.append(XorCipher.decodeBase64Xor("", ""))
        sb.append(subjects)
        sb.append(")")
        return sb.toString()
    }
}
