/*
 * Declares the Room database for the question bank at schema version 4, over six entity tables.
 * Room implements each abstract getter to return a DAO bound to this database. The companion holds
 * the 3-to-4 migration. Its statements run in order against the open database when a version-3
 * file is upgraded.
 */
package com.zy.wxlt.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.codec.XorCipher
import app.database.dao.CategoryDao
import app.database.dao.ExerciseAnswerRecordDao
import app.database.dao.QuestionCategoryDao
import app.database.dao.QuestionDao
import app.database.dao.TextExerciseAnswerDao
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExerciseAnswerRecord
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.entity.database.WxltQuestionCategory
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer

/**
 * 题库数据库，包含分类、题目、题目分类、练习答案、考试和答题记录表。
 */
@Database(
    entities = [
        WxltCategories::class,
        WxltQuestion::class,
        WxltQuestionCategory::class,
        WxltTextExerciseAnswer::class,
        WxltExam::class,
        WxltExerciseAnswerRecord::class
    ],
    version = 4,
    exportSchema = false
)
/**
 * exportSchema is false, so Room writes no schema file for this version.
 */
abstract class WxltAppDatabase : RoomDatabase() {
    abstract fun getTextExerciseAnswerDao(): TextExerciseAnswerDao
    
    abstract fun getExerciseAnswerRecordDao(): ExerciseAnswerRecordDao
    
    abstract fun getCategoriesDao(): CategoryDao
    
    abstract fun getQuestionDao(): QuestionDao
    
    abstract fun getQuestionCategoryDao(): QuestionCategoryDao

    /**
     * MIGRATION_3_4 is only a value here. Room runs it only when it is passed to the database
     * builder.
     */
    companion object {
        /**
         * 从 3 号数据库升级到 4 号数据库的迁移规则。
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // Each SQL string is decoded by XorCipher.decodeBase64Xor at call time and executed in
            // the written order, so keep that order. A statement that fails makes execSQL throw,
            // which stops the upgrade.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(XorCipher.decodeBase64Xor("", ""))
                db.execSQL(XorCipher.decodeBase64Xor("", ""))
                db.execSQL(XorCipher.decodeBase64Xor("", ""))
                db.execSQL(XorCipher.decodeBase64Xor("", ""))
                db.execSQL(XorCipher.decodeBase64Xor("", ""))
            }
        }
    }
}
