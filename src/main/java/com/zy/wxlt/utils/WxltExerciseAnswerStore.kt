/*
 * Saves the outcome of one answered question to the user progress database. Each call with
 * positive ids writes a text-answer row for its own container and a timestamped answer-record row.
 * For exam-paper containers with syncChapterProgress set, it also writes a chapter row for each
 * chapter category linked to the question in the app database. isTextAnswerCorrect is a separate
 * helper for judging typed answers.
 */
package com.zy.wxlt.utils

import app.codec.XorCipher
import app.database.dao.findCategoriesByIdsInBatches
import com.zy.wxlt.entity.database.WxltExerciseAnswerRecord
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer

/**
 * 做题结果：写入 [WxltTextExerciseAnswer]（试卷题目可同步到所属章节），并写入 [WxltExerciseAnswerRecord]。
 */
object WxltExerciseAnswerStore {

    /**
     * Codes stored in containerType to tell chapter rows from exam-paper rows.
     */
    object ContainerType {
        const val CHAPTER = 1
        const val EXAM_PAPER = 2
    }

    /**
     * If either side is empty after trimming, the answer is wrong. Otherwise it first tries an
     * exact case-insensitive match. Failing that, it removes matches of the same decoded pattern
     * from both strings and compares them again, ignoring case.
     */
    fun isTextAnswerCorrect(standard: String?, userInput: String): Boolean {
        val std = standard?.trim().orEmpty()
        val user = userInput.trim()
        if (std.isEmpty() || user.isEmpty()) return false
        if (user.equals(std, ignoreCase = true)) return true
        val stdNorm = std.replace(Regex(XorCipher.decodeBase64Xor("", "")), "")
        val userNorm = user.replace(Regex(XorCipher.decodeBase64Xor("", "")), "")
        return userNorm.equals(stdNorm, ignoreCase = true)
    }

    suspend fun recordResult(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        syncChapterProgress: Boolean,
        questionId: Int,
        subjectId: Int?,
        chapterId: Int?,
        answer: String?,
        isCorrect: Boolean
    ) {
        // Non-positive ids return before anything is written.
        if (questionId <= 0 || examSubjectId <= 0) return
        val progressDb = WxltUserProgressDbManager.db
        val textDao = progressDb.getTextExerciseAnswerDao()

        textDao.insert(
            WxltTextExerciseAnswer(
                examSubjectId = examSubjectId,
                containerType = containerType,
                containerId = containerId,
                questionId = questionId,
                answer = answer,
                isCorrect = isCorrect
            )
        )

        if (syncChapterProgress && containerType == ContainerType.EXAM_PAPER) {
            // If the app database or either DAO is null, chapter sync is skipped without error and
            // the other two writes still happen.
            WxltDatabaseManager.getDb()?.let { appDb ->
                val categoryDao = appDb.getCategoriesDao()
                val questionCategoryDao = appDb.getQuestionCategoryDao()
                if (categoryDao != null && questionCategoryDao != null) {
                    val catIds = questionCategoryDao.getCategoryIdsByQuestionId(questionId)
                    if (catIds.isNotEmpty()) {
                        val categories = categoryDao.findCategoriesByIdsInBatches(catIds)
                        // 分类类型 3 视为章节
                        for (chapterCategoryId in categories.filter { it.type == 3 }.mapNotNull { it.id }) {
                            // One extra row is written per chapter category, with categories that
                            // have no id dropped. A question linked to two chapters produces two
                            // chapter rows.
                            textDao.insert(
                                WxltTextExerciseAnswer(
                                    examSubjectId = examSubjectId,
                                    containerType = ContainerType.CHAPTER,
                                    containerId = chapterCategoryId,
                                    questionId = questionId,
                                    answer = answer,
                                    isCorrect = isCorrect
                                )
                            )
                        }
                    }
                }
            }
        }

        // The history record is written whether or not chapter sync ran, stamped with the current
        // wall-clock time in milliseconds.
        progressDb.getExerciseAnswerRecordDao().insertExerciseAnswerRecord(
            WxltExerciseAnswerRecord(
                examSubjectId = examSubjectId,
                questionId = questionId,
                subjectId = subjectId,
                chapterId = chapterId,
                userAnswer = answer,
                isCorrect = isCorrect,
                answeredAt = System.currentTimeMillis()
            )
        )
    }
}
