/*
 * Stores daily-practice answers as one JSON string per question in a private SharedPreferences
 * file. Each key joins subject, bank file, date key and question id with '|'. put overwrites the
 * entry for its key and get reads it back. resolve reads every id of the day's set to summarise
 * progress, and seedForDate is derived from the same subject, bank and date.
 */
package com.zy.wxlt.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.lw.lxw.utils.PuBaseXApplication
import com.zy.wxlt.manager.WxltUserManager
import java.time.LocalDate

/**
 * 每日一练的作答记录（不在 Room 中），按 考试科目 + 题库文件 + 日期 + 题目 保存于 SharedPreferences。
 */
object WxltDailyAnswerStore {

    data class WxltDailyAnswer(val questionId: Int, val answer: String?, val isCorrect: Boolean?)

    private const val SP_NAME = "wxlt_daily_answer_store"
    private val gson = Gson()

    private fun sp(): SharedPreferences =
        PuBaseXApplication.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private fun key(examSubjectId: Int, dbName: String, dateKey: String, questionId: Int) =
        "$examSubjectId|$dbName|$dateKey|$questionId"

    fun get(examSubjectId: Int, dbName: String, dateKey: String, questionId: Int): WxltDailyAnswer? {
        // A missing key returns null without parsing, and a stored entry is decoded by Gson into
        // WxltDailyAnswer.
        val json = sp().getString(key(examSubjectId, dbName, dateKey, questionId), null) ?: return null
        return gson.fromJson(json, WxltDailyAnswer::class.java)
    }

    fun put(examSubjectId: Int, dbName: String, dateKey: String, questionId: Int, answer: String, isCorrect: Boolean) {
        val json = gson.toJson(WxltDailyAnswer(questionId, answer, isCorrect))
        // apply writes to disk in the background but updates the in-memory map at once, so a
        // following get sees the new answer.
        sp().edit().putString(key(examSubjectId, dbName, dateKey, questionId), json).apply()
    }

    /** The same date, subject and question bank always give the same seed, so Home and the daily page pick the same questions. */
    fun seedForDate(date: LocalDate, examSubjectId: Int, dbName: String): Int =
        "$date|$examSubjectId|$dbName".hashCode()

    /** The day's answers over [questionIds]: answered, correct ratio, wrong, total. */
    fun resolve(subjectId: Int, dbName: String, dateKey: String, questionIds: List<Int>): WxltUserManager.PracticeStats {
        // Each id costs one SharedPreferences read and one JSON decode. Unanswered ids are
        // dropped, and only isCorrect == false counts as wrong.
        val answers = questionIds.mapNotNull { get(subjectId, dbName, dateKey, it) }
        val answered = answers.size
        val wrong = answers.count { it.isCorrect == false }
        // Example: 10 ids with 4 answered and 1 wrong give answered 4, ratio (4 - 1) * 100 / 4 =
        // 75, wrong 1 and total 10. With no answers the ratio is 0 rather than a division by zero.
        return WxltUserManager.PracticeStats(
            answeredCount = answered,
            correctRatioPercent = if (answered == 0) 0 else (answered - wrong) * 100 / answered,
            wrongCount = wrong,
            totalQuestions = questionIds.size
        )
    }
}
