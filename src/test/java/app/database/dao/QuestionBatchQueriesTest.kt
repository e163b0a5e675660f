/*
 * Checks batching and filtering helpers on the DAO interfaces against in-memory fakes. One test
 * runs answered-id lookups and counts over a 2004-element id list. The other runs visible-category
 * and id-batched category lookups over four fixed categories.
 */
package app.database.dao

import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer
import org.junit.Assert.assertEquals
import org.junit.Test

class QuestionBatchQueriesTest {

    @Test
    fun answeredIdsAndCountsAreQueriedInBatchesOfAtMost900() {
        val dao = InMemoryTextExerciseAnswerDao()
        // ids 1, 101, ..., 1901 answered in chapter 7; every other one correct
        (1..2000 step 100).forEach { dao.insert(WxltTextExerciseAnswer(30, 1, 7, it, "A", it % 200 == 1)) }
        // This row has the same subject and type but container 8, so it must never appear in
        // chapter 7 results.
        dao.insert(WxltTextExerciseAnswer(30, 1, 8, 5, "A", true))
        // The list holds 2000 valid ids plus 0, -3 and repeats of 1 and 2. The asserted sizes 900,
        // 900 and 200 sum to 2000, so the invalid and repeated ids are dropped before batching.
        val ids = (1..2000).toList() + listOf(0, -3, 1, 2)

        val batches = dao.findAnsweredQuestionIds(30, 1, 7, ids)
        assertEquals(listOf(900, 900, 200), dao.inListSizes)
        assertEquals((1..2000 step 100).toList(), batches.flatten().sorted())
        // Chapter 7 holds 20 rows, ten correct and ten not, so each count of 10 matches one of the
        // two halves.
        assertEquals(10, dao.countTextExerciseAnswerRecords(30, 1, 7, ids))
        assertEquals(10, dao.countTextExerciseAnswers(30, 1, 7, ids))
        assertEquals(emptyList<List<Int>>(), dao.findAnsweredQuestionIds(30, 1, 7, listOf(0, -1)))
    }

    @Test
    fun visibleCategoriesAreSubjectsWithoutId96AndIdLookupSkipsBadIds() {
        val all = listOf(
            WxltCategories(id = 95, type = 2), WxltCategories(id = 96, type = 2),
            WxltCategories(id = null, type = 2), WxltCategories(id = 97, type = 3, parent_id = 95),
        )
        val asked = mutableListOf<List<Int>>()
        val dao = object : CategoryDao {
            override fun getChildCategories(type: Int, parentId: Int?) = all.filter { it.type == type && it.parent_id == parentId }
            override fun getTimedCategoriesByType(type: Int) = all.filter { it.type == type && (it.exam_time ?: 0) > 0 }
            override fun getCategoriesByType(type: Int) = all.filter { it.type == type }
            override fun getCategoryIdsByType(type: Int) = getCategoriesByType(type).mapNotNull { it.id }
            override fun getCategoriesByIds(ids: List<Int>) = all.filter { it.id in ids }.also { asked += ids }
        }
        // Only type 2 counts as a subject here, 96 is hidden, and the category without an id is
        // kept.
        assertEquals(listOf(95, null), dao.filterVisibleCategories().map { it.id })
        assertEquals(listOf(96, 97), dao.findCategoriesByIdsInBatches(listOf(96, 0, 97, 96)).map { it.id })
        // 0 and the second 96 are dropped, leaving a single batch [96, 97].
        assertEquals(listOf(listOf(96, 97)), asked)
    }
}
