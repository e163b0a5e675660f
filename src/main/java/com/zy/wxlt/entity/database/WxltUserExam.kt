/*
 * Room entity for the user_exam table that stores one exam attempt; its question list is persisted
 * through WxltExamQuestionConvert, and the whole object can be passed around as Serializable.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.zy.wxlt.utils.WxltExamQuestionConvert
import java.io.Serializable
import java.util.UUID

/**
 * Each new instance gets a random UUID string as its primary key unless an id is passed in.
 */
@Keep
@Entity(tableName = "user_exam")
@TypeConverters(WxltExamQuestionConvert::class)
data class WxltUserExam(
    @PrimaryKey var id: String = UUID.randomUUID().toString(),
    var examSubjectId: Int,
    var duration: Int = 0,
    var start_time: Long = 0L, // 试题开始时间
    var title: String? = null,
    var questions: List<WxltExamQuestion>? = null,
    var total_score: Float = 0f, // 总得分
    var isReview: Boolean = false // 是否回顾过
) : Serializable
