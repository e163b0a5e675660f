/*
 * Room entity for the question_category table, where each row links a question_id to a category_id
 * under its own id key. Nothing here stops the same pair from being stored twice.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.codec.XorCipher

/**
 * 题目所属分类
 */
@Keep
@Entity(tableName = "question_category")
data class WxltQuestionCategory(
    @PrimaryKey var id: Int? = null,
    var category_id: Int? = null,
    var question_id: Int? = null,
) {
    /**
     * Joins labels with id, category_id and question_id, then ends with ")".
     */
    override fun toString(): String {
        return XorCipher.decodeBase64Xor("", "") + id +
                XorCipher.decodeBase64Xor("", "") + category_id +
                XorCipher.decodeBase64Xor("", "") + question_id + ")"
    }
}
