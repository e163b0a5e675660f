/*
 * Remembers, for each exam id, which examSubjectId was chosen, using private SharedPreferences. It
 * reaches them through the application object, so callers do not need a Context.
 */
package com.zy.wxlt.utils

import android.content.Context
import android.content.SharedPreferences
import app.codec.XorCipher
import com.google.lw.lxw.utils.PuBaseXApplication

/**
 * 按试卷 id 在 SharedPreferences 中保存所选的 examSubjectId。
 */
object WxltExamRecordSubjectStore {

    private val SP_NAME = XorCipher.decodeBase64Xor("", "")
    private val KEY_PREFIX = XorCipher.decodeBase64Xor("", "")

    private fun key(examId: String) = XorCipher.decodeBase64Xor("", "") + examId

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun get(examId: String?): Int? {
        // A null or blank id returns null without reading the preferences.
        val id = examId?.trim().orEmpty()
        if (id.isEmpty()) return null
        // Int.MIN_VALUE is the default that marks "nothing stored". Because put rejects values of
        // 0 or less, a stored value can never equal it.
        val v = sp(PuBaseXApplication.application).getInt(key(id), Int.MIN_VALUE)
        return if (v == Int.MIN_VALUE) null else v
    }

    fun put(examId: String, examSubjectId: Int) {
        // Blank exam ids and non-positive subject ids are ignored. apply() writes asynchronously.
        if (examId.isBlank() || examSubjectId <= 0) return
        sp(PuBaseXApplication.application).edit().putInt(key(examId), examSubjectId).apply()
    }
}
