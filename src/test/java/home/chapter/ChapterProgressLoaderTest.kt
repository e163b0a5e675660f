package home.chapter

import app.database.dao.InMemoryTextExerciseAnswerDao
import app.favorites.ChapterProgressSummary
import com.zy.wxlt.adapter.WxltHomeChapterProgress.DOING
import com.zy.wxlt.adapter.WxltHomeChapterProgress.DONE
import com.zy.wxlt.adapter.WxltHomeChapterProgress.TODO
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer
import com.zy.wxlt.utils.WxltSpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChapterProgressLoaderTest {

    private fun chapter(id: Int, ids: List<Int>) =
        ChapterProgressSummary(2, id, "", "", TODO, 0, 0, 0, 0, ids.size, ids)

    @Test
    fun fillProgressCountsChapterAnswersAndSetsState() = runBlocking {
        val subject = WxltSpUtils.getHomeExamSubjectId()
        val dao = InMemoryTextExerciseAnswerDao()
        dao.insert(WxltTextExerciseAnswer(subject, 1, 11, 1, "A", true))
        dao.insert(WxltTextExerciseAnswer(subject, 1, 11, 2, "B", false))
        dao.insert(WxltTextExerciseAnswer(subject, 2, 11, 3, "C", true)) // exam-paper answer, not this chapter's
        listOf(1, 2).forEach { dao.insert(WxltTextExerciseAnswer(subject, 1, 12, it, "A", true)) }

        val result = ChapterProgressLoader.fillProgress(
            dao, listOf(chapter(11, listOf(1, 2, 3)), chapter(12, listOf(1, 2)), chapter(13, listOf(4)), chapter(14, emptyList()))
        )

        assertEquals(listOf(DOING, DONE, TODO, TODO), result.map { it.progress })
        // Chapter 11 has 2 of 3 answered, and 2 * 100 / 3 truncates to 66. Chapter 12 has both
        // answered, giving 100. Chapter 13's question 4 and chapter 14's empty list give 0.
        assertEquals(listOf(66, 100, 0, 0), result.map { it.progressPercent })
        with(result[0]) {
            assertEquals(2, answered)
            assertEquals(1, correctCount)
            assertEquals(1, incorrectCount)
        }
    }
}
