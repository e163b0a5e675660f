/*
 * Room entity for the questions table, one row per question keyed by id, with every column
 * nullable. Options, answer and explain are kept as plain strings, and no structure inside them is
 * enforced here.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.codec.XorCipher

/**
 * 题目
 */
@Keep
@Entity(tableName = "questions")
data class WxltQuestion(
    @PrimaryKey var id: Int? = null,
    var area_code: Int? = null,//区域编码
    var type: Int? = null,//类型
    var question: String? = null,
    var options: String? = null,
    var answer: String? = null,
    var explain: String? = null,//解析
    var scores: Int? = null,//本题目的分数
) {
    /**
     * Builds a debug string by joining, for each field in declaration order, a label from
     * XorCipher with that field's value; null fields print as "null", and the string ends with
     * ")".
     */
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + id +
                XorCipher.decodeBase64Xor("", "") + area_code +
                XorCipher.decodeBase64Xor("", "") + type +
                XorCipher.decodeBase64Xor("", "") + question +
                XorCipher.decodeBase64Xor("", "") + options +
                XorCipher.decodeBase64Xor("", "") + answer +
                XorCipher.decodeBase64Xor("", "") + explain +
                XorCipher.decodeBase64Xor("", "") + scores + ")"
    }
}
