/*
 * Room entity that lists frequently missed questions for each database file and subject, each row
 * with a displayOrder position.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one row per file, sub-subject, subject and question; the second index
 * keys rows by file and subject, then displayOrder.
 */
@Keep
@Entity(
    tableName = "high_frequency_wrong_question",
    indices = [
        Index(value = ["dbFileName", "subSubjectId", "subjectId", "questionId"], unique = true),
        Index(value = ["dbFileName", "subjectId", "displayOrder"])
    ]
)
data class WxltHighFrequencyWrongQuestion(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var dbFileName: String,
    var subSubjectId: Int,
    var subjectId: Int,
    var questionId: Int,
    var displayOrder: Int,
    var createdAt: Long
)
