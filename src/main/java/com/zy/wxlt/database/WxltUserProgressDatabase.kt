/*
 * Declares a second Room database, at version 4, for user progress: answers, answer records,
 * favorites, user exams and high-frequency wrong questions. Each group has its own DAO getter,
 * which Room generates. It reuses the answer and answer-record entity and DAO types of
 * WxltAppDatabase, so each database keeps its own tables and rows for them.
 */
package com.zy.wxlt.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.dao.ExerciseAnswerRecordDao
import app.database.dao.FavoriteQuestionDao
import app.database.dao.HighFrequencyWrongDao
import app.database.dao.TextExerciseAnswerDao
import app.database.dao.UserExamDao
import com.zy.wxlt.entity.database.WxltExerciseAnswerRecord
import com.zy.wxlt.entity.database.WxltFavoriteQuestion
import com.zy.wxlt.entity.database.WxltHighFrequencyWrongQuestion
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer
import com.zy.wxlt.entity.database.WxltUserExam

/**
 * 用户学习进度数据库，保存练习答案、答题记录、收藏、考试和高频错题表。
 */
@Database(
    entities = [
        WxltTextExerciseAnswer::class,
        WxltExerciseAnswerRecord::class,
        WxltFavoriteQuestion::class,
        WxltUserExam::class,
        WxltHighFrequencyWrongQuestion::class
    ],
    version = 4,
    exportSchema = false
)
abstract class WxltUserProgressDatabase : RoomDatabase() {

    abstract fun getFavoriteQuestionDao(): FavoriteQuestionDao

    abstract fun getUserExamsDao(): UserExamDao

    abstract fun getHighFrequencyWrongDao(): HighFrequencyWrongDao

    /**
     * Reads and writes only this database's answer table, apart from the one reached through
     * WxltAppDatabase.
     */
    abstract fun getTextExerciseAnswerDao(): TextExerciseAnswerDao

    abstract fun getExerciseAnswerRecordDao(): ExerciseAnswerRecordDao
}
