/*
 * Declares the Room queries for stored text-exercise answers, keyed by exam subject, container
 * type, container ID and question ID. Each :name parameter binds the argument of the same name,
 * and :ids expands to one placeholder per list element. Reads return single rows, lists or counts.
 * The insert replaces a row on conflict, and the two deletes remove rows by key.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer

/**
 * 文本练习答案 Dao
 */
@Dao
interface TextExerciseAnswerDao {
    /**
     * REPLACE removes any existing row that clashes on a unique or primary key and then inserts
     * the new one, so saving an answer again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(answer: WxltTextExerciseAnswer)

    /**
     * Returns null when no row matches all four keys.
     */
    @Query("""
        SELECT * FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId = :questionId
        """)
    fun findByContainerAndQuestion(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        questionId: Int
    ): WxltTextExerciseAnswer?

    @Query("""
        SELECT * FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId IN (:ids)
        """)
    /**
     * Returns every answer in the container whose question ID is in ids; IDs with no stored answer
     * simply produce no row.
     */
    fun findAnswersInIds(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        ids: List<Int>
    ): List<WxltTextExerciseAnswer>

    @Query("""
        SELECT questionId FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId IN (:ids)
        """)
    /**
     * Returns only the question IDs that have a stored answer, letting callers tell answered
     * questions from unanswered ones in the given list.
     */
    fun findQuestionIdsInIds(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        ids: List<Int>
    ): List<Int>

    /**
     * Counts rows, not distinct questions. Room binds isCorrect as 1 or 0, so rows whose isCorrect
     * is NULL are never counted.
     */
    @Query("""
        SELECT COUNT(*) FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId IN (:ids)
          AND isCorrect = :isCorrect
        """)
    fun countByCorrectness(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        ids: List<Int>,
        isCorrect: Boolean
    ): Int

    @Query("""
        SELECT COUNT(DISTINCT questionId) FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId IN (:ids)
          AND isCorrect = 1
        """)
    /**
     * Counts distinct question IDs, so two correct rows for one question count once.
     */
    fun countCorrectInIds(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        ids: List<Int>
    ): Int

    @Query("""
        SELECT COUNT(DISTINCT questionId) FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId IN (:ids)
          AND isCorrect = 0
        """)
    /**
     * Counts distinct questions with isCorrect = 0; rows with a NULL flag fall in neither this
     * count nor countCorrectInIds.
     */
    fun countIncorrectInIds(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        ids: List<Int>
    ): Int

    @Query("""
        SELECT COUNT(DISTINCT questionId) FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
        """)
    /**
     * Counts across every container in the subject, with no filter on correctness.
     */
    fun countQuestionsInSubject(examSubjectId: Int): Int

    @Query("""
        SELECT COUNT(DISTINCT questionId) FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND isCorrect = 0
        """)
    /**
     * Like countQuestionsInSubject but only counts questions that have a row with isCorrect = 0.
     */
    fun countIncorrectQuestions(examSubjectId: Int): Int

    @Query("""
        SELECT * FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND questionId = :questionId
        LIMIT 1
        """)
    /**
     * LIMIT 1 spans all containers, so when a question was answered in several containers the
     * query does not fix which row comes back.
     */
    fun findBySubjectAndQuestion(
        examSubjectId: Int,
        questionId: Int
    ): WxltTextExerciseAnswer?

    @Query("""
        DELETE FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND questionId = :questionId
        """)
    /**
     * Deletes the question's answers in every container of the subject, unlike deleteAnswer, which
     * removes only one container's row.
     */
    fun deleteBySubjectAndQuestion(
        examSubjectId: Int,
        questionId: Int
    )

    @Query("""
        DELETE FROM text_exercise_answer
        WHERE examSubjectId = :examSubjectId
          AND containerType = :containerType
          AND containerId = :containerId
          AND questionId = :questionId
        """)
    fun deleteAnswer(
        examSubjectId: Int,
        containerType: Int,
        containerId: Int,
        questionId: Int
    )
}
