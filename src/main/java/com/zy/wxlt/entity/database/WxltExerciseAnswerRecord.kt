package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A default id of 0 lets Room assign the key on insert; subject, chapter and answer may be null.
 */
@Keep
@Entity(tableName = "exercise_answer_record")
data class WxltExerciseAnswerRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var examSubjectId: Int,
    var questionId: Int,
    var subjectId: Int? = null,
    var chapterId: Int? = null,
    var userAnswer: String? = null,
    var isCorrect: Boolean,
    var answeredAt: Long
)
