/*
 * Checks three list adapters row by row without a RecyclerView. row builds a holder against a
 * plain FrameLayout parent and binds one position. The test then reads text views by id and clicks
 * the item view to see the callback receive that row's item.
 */
package com.zy.wxlt.adapter

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteQuestion
import app.favorites.WrongQuestionRecord
import com.zy.wxlt.R
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExamQuestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WxltListAdaptersTest {
    /**
     * Rows are inflated under the app theme, hence the themed wrapper around the application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * View type 0 is passed for every row. createViewHolder and bindViewHolder are the public
     * entry points that lead to the adapter's own create and bind methods.
     */
    private fun <VH : RecyclerView.ViewHolder> row(adapter: RecyclerView.Adapter<VH>, position: Int): VH =
        adapter.createViewHolder(FrameLayout(context), 0).also { adapter.bindViewHolder(it, position) }

    private fun RecyclerView.ViewHolder.text(id: Int) = itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun examHistoryRowsScoreTheTotalOrTheCorrectAnswersAndOpenTheExam() {
        var opened: WxltExam? = null
        val scored = WxltExam(title = "Mock 1", total_score = 80f)
        // An exam with a total score shows that total. One without it sums its correctly answered
        // questions: 2 + 1.5 = 3.5, and the 3-point wrong answer is left out.
        val unscored = WxltExam(
            title = "Mock 2",
            questions = listOf(
                WxltExamQuestion(1, 2f, "A", true),
                WxltExamQuestion(2, 3f, "B", false),
                WxltExamQuestion(3, 1.5f, "C", true)
            )
        )
        val adapter = WxltExamHistoryAdapter { opened = it }.apply { submitList(listOf(scored, unscored)) }

        val first = row(adapter, 0)
        assertEquals("Mock 1", first.text(R.id.tv_title))
        // The expected text comes from the same format string, so the check holds whatever that
        // string's wording is.
        assertEquals(context.getString(R.string.wxlt_exam_score_stub, 80f), first.text(R.id.tv_score))
        assertEquals(context.getString(R.string.wxlt_exam_score_stub, 3.5f), row(adapter, 1).text(R.id.tv_score))
        first.itemView.performClick()
        assertSame(scored, opened)
    }

    @Test
    fun wrongQuestionAndCollectionRowsShowTheQuestionAndOpenIt() {
        var openedWrong: WrongQuestionRecord? = null
        val wrong = WrongQuestionRecord(7, "Question seven", 3, "2026-01-02", 5L, "B")
        val wrongRow = row(WxltMyWrongQuestionAdapter { openedWrong = it }.apply { submitList(listOf(wrong)) }, 0)
        assertEquals("Question seven", wrongRow.text(R.id.tv_title))
        assertEquals("2026-01-02", wrongRow.text(R.id.tv_time))
        // The count is matched at the end of the text because the row puts other text before it.
        assertTrue(wrongRow.text(R.id.tv_wrong_count).endsWith("3"))
        wrongRow.itemView.performClick()
        assertSame(wrong, openedWrong)

        var openedFavorite: FavoriteQuestion? = null
        val favorite = FavoriteQuestion(9, "Question nine", 5L, "2026-01-03")
        val favoriteRow = row(WxltMyCollectionAdapter { openedFavorite = it }.apply { submitList(listOf(favorite)) }, 0)
        assertEquals("Question nine", favoriteRow.text(R.id.tv_title))
        assertEquals("2026-01-03", favoriteRow.text(R.id.tv_time))
        favoriteRow.itemView.performClick()
        assertSame(favorite, openedFavorite)
    }
}
