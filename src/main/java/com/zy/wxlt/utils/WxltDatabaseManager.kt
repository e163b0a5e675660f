/*
 * Opens and caches Room databases built from question-bank files unpacked into a subdirectory of
 * the app's files dir. unZipDbFile extracts an archive there, closes every cached instance and
 * builds the database for the chosen file. getDb picks that file through getDbFile, then returns
 * the instance cached under its file name or builds one under the object lock. Every DAO accessor
 * goes through getDb and returns null when no file is found.
 */
package com.zy.wxlt.utils

import androidx.room.Room

import com.google.lw.lxw.utils.PuBaseXApplication
import com.zy.wxlt.database.WxltAppDatabase

import app.database.dao.CategoryDao
import app.database.dao.QuestionCategoryDao
import app.database.dao.QuestionDao
import app.database.dao.ExerciseAnswerRecordDao
import app.database.dao.TextExerciseAnswerDao

import app.codec.XorCipher

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * 题库数据库：未先执行 [unZipDbFile] 时返回 null。
 * 按文件名缓存 [WxltAppDatabase] 实例，避免同一文件重复 build；换文件后需 [invalidateOpenDatabases]。
 */
object WxltDatabaseManager {

    /** 按文件名缓存的数据库，避免并发/重复打开同一文件。 */
    private val dbCache = ConcurrentHashMap<String, WxltAppDatabase>()

    fun categoryDao(): CategoryDao? = getDb()?.getCategoriesDao()

    /**
     * Only warms the cache; the built database is discarded here.
     */
    fun createDb(preferredFileName: String? = null) {
        getDb(preferredFileName)
    }

    fun exerciseAnswerRecordDao(): ExerciseAnswerRecordDao? = getDb()?.getExerciseAnswerRecordDao()

    fun getDb(): WxltAppDatabase? = getDb(null)

    /**
     * 获取题库文件。
     * 优先返回 [preferredFileName]（为 null 时取已保存的首选文件名）对应的文件；
     * 该文件不存在时，返回目录中按文件名排序后的第一个匹配文件。
     */
    fun getDbFile(preferredFileName: String? = null): File? {
        val context = PuBaseXApplication.application
        val dbDir = File(context.filesDir, XorCipher.decodeBase64Xor("", ""))
        if (!dbDir.exists()) return null
        // An explicit name wins. Otherwise the saved preference is trimmed and normalized by
        // WxltQuestionDbFileResolver.
        val stored = preferredFileName
            ?: WxltSpUtils.getPreferredQuestionDbFileName().trim().let {
                WxltQuestionDbFileResolver.normalizeStoredPreferredName(context, it)
            }

        // A blank name skips straight to the fallback. A named file is used only if it exists and
        // is a regular file.
        if (stored.trim().isNotEmpty()) {
            val picked = File(dbDir, stored.trim())
            if (picked.exists() && picked.isFile) return picked
        }

        // The fallback keeps regular files whose names end with the decoded suffix, ignoring case,
        // and returns the first by name: with files b and a both matching, a is returned.
        return dbDir.listFiles()
            ?.asSequence()
            ?.filter {
                it.isFile && it.name.endsWith(XorCipher.decodeBase64Xor("", ""), ignoreCase = true)
            }
            ?.sortedBy { it.name }
            ?.firstOrNull()
    }

    /** 关闭所有已打开的数据库并清空缓存。 */
    fun invalidateOpenDatabases() {
        // This uses the same lock as the build step in getDb, so closing cannot interleave with a
        // build. runCatching lets the remaining databases close if one close fails.
        synchronized(this) {
            dbCache.values.forEach { runCatching { it.close() } }
            dbCache.clear()
        }
    }

    fun questionCategoryDao(): QuestionCategoryDao? = getDb()?.getQuestionCategoryDao()

    fun questionDao(): QuestionDao? = getDb()?.getQuestionDao()

    fun textExerciseAnswerDao(): TextExerciseAnswerDao? = getDb()?.getTextExerciseAnswerDao()

    @Throws(IOException::class)
    fun unZipDbFile(zipFile: File) {
        val context = PuBaseXApplication.application
        val dbDir = File(context.filesDir, XorCipher.decodeBase64Xor("", "")).apply {
            mkdirs()
        }
        WxltFileUtils.unzipFile(zipFile, dbDir)
        // This must follow the unzip so the cache does not keep serving instances for replaced
        // files.
        invalidateOpenDatabases()
        createDb()
    }

    fun getDb(preferredFileName: String?): WxltAppDatabase? {
        val dbFile = getDbFile(preferredFileName) ?: return null
        val databaseName = dbFile.name
        // This is a lock-free fast path. The second check inside the lock stops two threads from
        // both building the same name.
        dbCache[databaseName]?.let { return it }
        synchronized(this) {
            dbCache[databaseName]?.let { return it }
            // The unpacked file seeds the database. MIGRATION_3_4 handles that step, and any other
            // missing path drops and recreates the tables.
            val built = Room.databaseBuilder(
                PuBaseXApplication.application,
                WxltAppDatabase::class.java,
                databaseName
            )
                .createFromFile(dbFile)
                .addMigrations(WxltAppDatabase.MIGRATION_3_4)
                .fallbackToDestructiveMigration()
                .build()
            dbCache[databaseName] = built
            return built
        }
    }
}
