/*
 * Lazily opens a single Room database of study progress and hands out its DAOs. Each accessor
 * reads db, so whichever one is called first builds the database on the application context, and
 * later calls reuse it.
 */
package com.zy.wxlt.utils

import androidx.room.Room
import app.codec.XorCipher
import app.database.dao.ExerciseAnswerRecordDao
import app.database.dao.FavoriteQuestionDao
import app.database.dao.HighFrequencyWrongDao
import app.database.dao.TextExerciseAnswerDao
import app.database.dao.UserExamDao
import com.google.lw.lxw.utils.PuBaseXApplication
import com.zy.wxlt.database.WxltUserProgressDatabase

/** 学习进度库：答题记录、高频错题、收藏夹与考试记录。 */
object WxltUserProgressDbManager {

    private val DB_NAME = XorCipher.decodeBase64Xor("", "")

    /**
     * Volatile, so a thread that reads outside the lock sees a fully built instance.
     */
    @Volatile
    private var dbInstance: WxltUserProgressDatabase? = null

    val db: WxltUserProgressDatabase
        get() = dbInstance ?: synchronized(this) {
            // The second check inside the lock stops two racing threads from each building a
            // database. A schema change without a migration makes Room recreate the tables, which
            // discards stored progress.
            dbInstance ?: Room.databaseBuilder(
                PuBaseXApplication.application,
                WxltUserProgressDatabase::class.java,
                DB_NAME
            ).fallbackToDestructiveMigration().build().also { dbInstance = it }
        }

    fun textExerciseAnswerDao(): TextExerciseAnswerDao = db.getTextExerciseAnswerDao()
    fun exerciseAnswerRecordDao(): ExerciseAnswerRecordDao = db.getExerciseAnswerRecordDao()
    fun highFrequencyWrongDao(): HighFrequencyWrongDao = db.getHighFrequencyWrongDao()
    fun favoriteQuestionDao(): FavoriteQuestionDao = db.getFavoriteQuestionDao()
    fun userExamDao(): UserExamDao = db.getUserExamsDao()

}
