/*
 * Room entity for the text_exercise_answer table, holding the chosen answer and its correctness
 * for one question inside a typed container under an exam subject.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import app.codec.XorCipher

/**
 * 文字练习 答案
 */
@Keep
@Entity(
    tableName = "text_exercise_answer",
    primaryKeys = ["examSubjectId", "containerType", "containerId", "questionId"]
)
/**
 * The first four fields are non-null because together they form the composite primary key, so no
 * two rows can share all four values.
 */
data class WxltTextExerciseAnswer(
    var examSubjectId: Int,
    var containerType: Int,

    var containerId: Int,
    var questionId: Int,
    var answer: String? = null,//所选对此题目的答案
    var isCorrect: Boolean? = null,//所选对此题目的答案是否正确
) {
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + examSubjectId +
                XorCipher.decodeBase64Xor("", "") + containerType +
                XorCipher.decodeBase64Xor("", "") + containerId +
                XorCipher.decodeBase64Xor("", "") + questionId +
                XorCipher.decodeBase64Xor("", "") + answer +
                XorCipher.decodeBase64Xor("", "") + isCorrect + ")"
    }
}
