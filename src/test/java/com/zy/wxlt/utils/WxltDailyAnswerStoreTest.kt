/*
 * Checks that WxltDailyAnswerStore keys answers by subject, database name, day and question id,
 * and that resolve counts only that key's answers among the ids it is given.
 */
package com.zy.wxlt.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltDailyAnswerStoreTest {

    @Test
    fun resolveCountsTheDaysAnswersOfTheGivenQuestions() {
        WxltDailyAnswerStore.put(30, "a.db", "2026-12-16", 1, "A", true)
        WxltDailyAnswerStore.put(30, "a.db", "2026-12-16", 2, "B", false)
        WxltDailyAnswerStore.put(30, "a.db", "2026-12-16", 3, "C", true)
        WxltDailyAnswerStore.put(30, "a.db", "2026-12-15", 4, "D", true) // another day
        WxltDailyAnswerStore.put(31, "a.db", "2026-12-16", 5, "E", true) // another subject

        assertEquals(WxltDailyAnswerStore.WxltDailyAnswer(2, "B", false), WxltDailyAnswerStore.get(30, "a.db", "2026-12-16", 2))
        assertNull(WxltDailyAnswerStore.get(30, "b.db", "2026-12-16", 2))

        // Of ids 1, 2, 4, 5 and 6, only 1 and 2 have answers for subject 30, a.db and this day.
        // That gives 2 answered and 1 wrong, 1 correct of 2 makes 50 percent, and the total is the
        // list size of 5.
        val stats = WxltDailyAnswerStore.resolve(30, "a.db", "2026-12-16", listOf(1, 2, 4, 5, 6))
        assertEquals(2, stats.answeredCount)
        assertEquals(1, stats.wrongCount)
        assertEquals(50, stats.correctRatioPercent)
        assertEquals(5, stats.totalQuestions)
    }
}
