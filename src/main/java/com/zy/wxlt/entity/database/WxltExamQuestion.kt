/*
 * Describes one question within an exam: its score, the answer given, and whether that answer was
 * judged correct. It has no table of its own and is kept inside WxltExam's questions column.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep

import app.codec.XorCipher

import java.io.Serializable

@Keep
data class WxltExamQuestion(
    val question_id: Int? = null,
    val score: Float? = null,
    var answer: String? = null,
    var isCorrect: Boolean? = null,
) : Serializable {
    /**
     * Same form as the other entities: decoded prefixes, with null fields shown as "null".
     */
    override fun toString(): String {
        return XorCipher.decode("", "") + question_id +
                XorCipher.decode("", "") + score +
                XorCipher.decode("", "") + answer +
                XorCipher.decode("", "") + isCorrect + ")"
    }
}
