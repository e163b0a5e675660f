/*
 * Fakes TextExerciseAnswerDao over a plain list for tests. Every query that takes a question-id
 * list goes through inContainer. inContainer appends that list's size to inListSizes before
 * filtering, so a test can see exactly how callers split their IN lists. Both rows and inListSizes
 * are public for tests to inspect.
 */
package app.database.dao

import com.zy.wxlt.entity.database.WxltTextExerciseAnswer

/** In-test TextExerciseAnswerDao over a list; records the size of every IN list it is given. */
class InMemoryTextExerciseAnswerDao : TextExerciseAnswerDao {
    val rows = mutableListOf<WxltTextExerciseAnswer>()
    val inListSizes = mutableListOf<Int>()

    private fun inContainer(e: Int, t: Int, c: Int, ids: List<Int>): List<WxltTextExerciseAnswer> {
        // A size is logged on every call, including single-id lookups (size 1) and each count
        // call, and the log is never cleared.
        inListSizes += ids.size
        return rows.filter { it.examSubjectId == e && it.containerType == t && it.containerId == c && it.questionId in ids }
    }

    override fun insert(answer: WxltTextExerciseAnswer) {
        // Deleting the same subject, container and question first keeps at most one row per key,
        // as a replace-on-conflict insert would.
        deleteAnswer(answer.examSubjectId, answer.containerType, answer.containerId, answer.questionId)
        rows += answer
    }
    override fun findByContainerAndQuestion(examSubjectId: Int, containerType: Int, containerId: Int, questionId: Int) =
        inContainer(examSubjectId, containerType, containerId, listOf(questionId)).firstOrNull()
    override fun findAnswersInIds(examSubjectId: Int, containerType: Int, containerId: Int, ids: List<Int>) =
        inContainer(examSubjectId, containerType, containerId, ids)
    override fun findQuestionIdsInIds(examSubjectId: Int, containerType: Int, containerId: Int, ids: List<Int>) =
        inContainer(examSubjectId, containerType, containerId, ids).map { it.questionId }
    /**
     * countCorrectInIds and countIncorrectInIds both come through here, so each logs one IN size.
     */
    override fun countByCorrectness(examSubjectId: Int, containerType: Int, containerId: Int, ids: List<Int>, isCorrect: Boolean) =
        inContainer(examSubjectId, containerType, containerId, ids).count { it.isCorrect == isCorrect }
    override fun countCorrectInIds(examSubjectId: Int, containerType: Int, containerId: Int, ids: List<Int>) =
        countByCorrectness(examSubjectId, containerType, containerId, ids, true)
    override fun countIncorrectInIds(examSubjectId: Int, containerType: Int, containerId: Int, ids: List<Int>) =
        countByCorrectness(examSubjectId, containerType, containerId, ids, false)
    /**
     * Counts distinct question ids across all containers of the subject, so a question answered in
     * two chapters counts once.
     */
    override fun countQuestionsInSubject(examSubjectId: Int) =
        rows.filter { it.examSubjectId == examSubjectId }.distinctBy { it.questionId }.size
    override fun countIncorrectQuestions(examSubjectId: Int) =
        rows.filter { it.examSubjectId == examSubjectId && it.isCorrect == false }.distinctBy { it.questionId }.size
    /**
     * Returns the earliest-inserted match across all containers.
     */
    override fun findBySubjectAndQuestion(examSubjectId: Int, questionId: Int) =
        rows.firstOrNull { it.examSubjectId == examSubjectId && it.questionId == questionId }
    override fun deleteBySubjectAndQuestion(examSubjectId: Int, questionId: Int) {
        rows.removeAll { it.examSubjectId == examSubjectId && it.questionId == questionId }
    }
    override fun deleteAnswer(examSubjectId: Int, containerType: Int, containerId: Int, questionId: Int) {
        rows.removeAll { it.examSubjectId == examSubjectId && it.containerType == containerType && it.containerId == containerId && it.questionId == questionId }
    }
}
