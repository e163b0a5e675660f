/*
 * Describes one question record: the prompt in ask, four options a to d, the answer, an analysis,
 * and category, question type, exam type and year. It implements Serializable, and @Keep stops
 * code shrinking from removing or renaming the class and its members.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import app.codec.XorCipher

import java.io.Serializable

@Keep
data class WxltApiQuestionEntity(
    val seq: Int,
    val analyze: String,
    val answer: String,
    val answer_a: String,
    val answer_b: String,
    val answer_c: String,
    val answer_d: String,
    val ask: String,
    val category_name: String,
    val exam_type: Int,
    val question_type: String,
    val year: String
) : Serializable {
    /**
     * Builds the text by concatenating, for each of the twelve fields in declaration order, one
     * decoded label from XorCipher followed by that field's value. It closes the result with ")".
     */
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + seq + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + analyze + XorCipher.decodeBase64Xor("", "") + answer + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + answer_a + XorCipher.decodeBase64Xor("", "") + answer_b + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + answer_c + XorCipher.decodeBase64Xor("", "") + answer_d + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + ask + XorCipher.decodeBase64Xor("", "") + category_name + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + exam_type + XorCipher.decodeBase64Xor(
            "",
            ""
        ) + question_type + XorCipher.decodeBase64Xor("", "") + year + ")"
    }
}
