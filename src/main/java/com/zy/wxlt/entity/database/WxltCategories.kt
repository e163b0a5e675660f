/*
 * Maps the Room table "categories". Each row holds one category's parent id, type, sort value and
 * exam time and score settings, and the row can be rendered as a single string.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.codec.XorCipher

@Keep
@Entity(tableName = "categories")
data class WxltCategories(
    @PrimaryKey
    var id: Int? = null,
    var name: String? = null,
    var parent_id: Int? = null,
    var type: Int? = null,
    var sort: Int? = null,
    var exam_time: Int? = null,
    var exam_scores: Int? = null
) {
    /**
     * Each field is joined after a decoded prefix, and the string ends with ")". A null field
     * shows as the text "null".
     */
    override fun toString(): String {
        return XorCipher.decode("", "") + id +
                XorCipher.decode("", "") + name +
                XorCipher.decode("", "") + parent_id +
                XorCipher.decode("", "") + type +
                XorCipher.decode("", "") + sort +
                XorCipher.decode("", "") + exam_time +
                XorCipher.decode("", "") + exam_scores + ")"
    }
}
