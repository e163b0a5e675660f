/*
 * Holds one exam as a row in the Room table "exam". Its question list is stored through the
 * WxltExamQuestionConvert type converter, because Room has no column type for a list.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.zy.wxlt.utils.WxltExamQuestionConvert

import app.codec.XorCipher

import java.io.Serializable
import java.util.UUID

/**
 * Each new instance gets a fresh random UUID as its key unless one is passed in.
 */
@Keep
@Entity(tableName = "exam")
@TypeConverters(WxltExamQuestionConvert::class)
data class WxltExam(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var duration: Int = 0,
    var start_time: Long = 0,
    var title: String? = null,
    var questions: List<WxltExamQuestion>? = null,
    var total_score: Float = 0f,
    var isReview: Boolean = false,
) : Serializable {
    @Ignore
    var examSubjectId: Int = 0

    override fun toString(): String {
        return XorCipher.decode("", "") + id +
                XorCipher.decode("", "") + duration +
                XorCipher.decode("", "") + start_time +
                XorCipher.decode("", "") + title +
                XorCipher.decode("", "") + questions +
                XorCipher.decode("", "") + total_score +
                XorCipher.decode("", "") + isReview + ")"
    }
}
