/*
 * Builds per-chapter progress rows as ChapterProgressSummary values. loadChapters reads the child
 * categories of a primary category, loads each chapter's question ids, queries the answer DAO and
 * derives a status and a percentage. fillProgress and fillAnswerCounts take rows that are already
 * built, such as those from loadChapters, and re-run only the answer queries, so a list can be
 * refreshed without reloading categories or question ids. All three read the exam subject id from
 * WxltSpUtils and pass it, with a fixed 1 and the chapter id, to the same DAO extension queries.
 * Titles for chosen category ids come from a fixed override map.
 */
package home.chapter

import app.codec.XorCipher
import app.database.dao.CategoryDao
import app.database.dao.TextExerciseAnswerDao
import app.database.dao.countTextExerciseAnswerRecords
import app.database.dao.countTextExerciseAnswers
import app.database.dao.findAnsweredQuestionIds
import app.favorites.ChapterProgressSummary
import com.zy.wxlt.adapter.WxltHomeChapterProgress
import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager

/**
 * Stateless apart from the override map, which is built once when the object is first accessed.
 */
object ChapterProgressLoader {
    /**
     * Runs up to three answer queries for each child category and skips them when the chapter has
     * no questions. The position of a category in the returned list sets the number in its
     * subtitle, so the order of getChildCategories decides chapter numbering.
     */
    suspend fun loadChapters(
        database: WxltAppDatabase,
        categoryDao: CategoryDao,
        primaryCategory: WxltCategories,
    ): List<ChapterProgressSummary> {
        // Question-to-category links come from the app database, while answers come from the
        // separate user-progress database below.
        val questionCategoriesDao = database.getQuestionCategoryDao()
        val textExerciseAnswerDao = WxltUserProgressDbManager.textExerciseAnswerDao()
        // Read once per call and shared by every chapter in this load.
        val homeExamSubjectId = WxltSpUtils.getHomeExamSubjectId()

        return categoryDao.getChildCategories(3, primaryCategory.id)
            .mapIndexed { index, category ->
                val meta = titlesByCategoryId[category.id]
                // These ids scope every answer query for the chapter and are stored on the row, so
                // fillProgress and fillAnswerCounts can reuse them later without querying
                // categories again.
                val questionIds = questionCategoriesDao.findQuestionIdsByCategoryId(category.id)
                // A null category id falls back to 0 for the queries only, while the row keeps the
                // raw id as chapterId. fillProgress and fillAnswerCounts apply the same fallback,
                // so refreshed counts match.
                val categoryId = category.id ?: 0
                val totalCount = questionIds.size
                // Counts distinct question ids, so a question returned in several result groups
                // counts once. For example, groups [[5, 7], [7]] give 2.
                val correctCount = if (totalCount == 0) {
                    0
                } else {
                    textExerciseAnswerDao.findAnsweredQuestionIds(
                        homeExamSubjectId,
                        1,
                        categoryId,
                        questionIds,
                    ).flatten().distinct().size
                }
                // An empty id list short-circuits to 0 with no query, the same as the check on
                // totalCount above, because totalCount is the size of this list.
                val recordCount = if (questionIds.isEmpty()) {
                    0
                } else {
                    textExerciseAnswerDao.countTextExerciseAnswerRecords(
                        homeExamSubjectId,
                        1,
                        categoryId,
                        questionIds,
                    )
                }
                val answerCount = if (questionIds.isEmpty()) {
                    0
                } else {
                    textExerciseAnswerDao.countTextExerciseAnswers(
                        homeExamSubjectId,
                        1,
                        categoryId,
                        questionIds,
                    )
                }
                // Integer division truncates, so 2 of 3 gives 66. coerceIn caps the result at 100
                // if the distinct count ever exceeds the total, so 12 of 10 gives 100 and not 120.
                val percent = if (totalCount == 0) {
                    0
                } else {
                    (correctCount * 100 / totalCount).coerceIn(0, 100)
                }
                val progress = when {
                    totalCount == 0 || correctCount == 0 -> WxltHomeChapterProgress.TODO
                    correctCount >= totalCount -> WxltHomeChapterProgress.DONE
                    else -> WxltHomeChapterProgress.DOING
                }
                // Override subtitle first, then the primary category name. A category absent from
                // the map shows the primary category's name under its own name.
                val subTitle = meta?.subTitle ?: primaryCategory.name.orEmpty()
                // subjectId is the primary category id, not the exam subject id used in the
                // queries. The distinct answered count goes into answered, and the two DAO counts
                // are passed through as they are.
                ChapterProgressSummary(
                    subjectId = primaryCategory.id,
                    chapterId = category.id,
                    subtitle = "${index + 1}${XorCipher.decodeBase64Xor("", "")}$subTitle",
                    title = meta?.title ?: category.name.orEmpty(),
                    progress = progress,
                    progressPercent = percent,
                    answered = correctCount,
                    correctCount = recordCount,
                    incorrectCount = answerCount,
                    total = totalCount,
                    questionIds = questionIds,
                )
            }
    }

    /**
     * Recomputes status, percent, answered and both DAO counts for each row, but keeps total,
     * titles and question ids. Use it after answers change.
     */
    suspend fun fillProgress(
        textExerciseAnswerDao: TextExerciseAnswerDao,
        chapters: List<ChapterProgressSummary>,
    ): List<ChapterProgressSummary> {
        // The exam subject id is re-read for each chapter here, so every row uses the current
        // stored value.
        return chapters.map { chapter ->
            val homeExamSubjectId = WxltSpUtils.getHomeExamSubjectId()
            if (chapter.questionIds.isEmpty()) {
                chapter.copy(
                    progress = WxltHomeChapterProgress.TODO,
                    progressPercent = 0,
                    answered = 0,
                    correctCount = 0,
                    incorrectCount = 0,
                )
            } else {
                // Same null-to-0 fallback as loadChapters, so the queries match the ones that
                // built the row.
                val chapterId = chapter.chapterId ?: 0
                val correctCount = textExerciseAnswerDao.findAnsweredQuestionIds(
                    homeExamSubjectId,
                    1,
                    chapterId,
                    chapter.questionIds,
                ).flatten().distinct().size
                val recordCount = textExerciseAnswerDao.countTextExerciseAnswerRecords(
                    homeExamSubjectId,
                    1,
                    chapterId,
                    chapter.questionIds,
                )
                val answerCount = textExerciseAnswerDao.countTextExerciseAnswers(
                    homeExamSubjectId,
                    1,
                    chapterId,
                    chapter.questionIds,
                )
                // Uses the stored total, not questionIds.size. If the two ever differ, the
                // percentage and status follow the stored value.
                val total = chapter.total
                val progress = when {
                    total == 0 || correctCount == 0 -> WxltHomeChapterProgress.TODO
                    correctCount >= total -> WxltHomeChapterProgress.DONE
                    else -> WxltHomeChapterProgress.DOING
                }
                // The percentage uses the same integer formula as loadChapters: for example, 7 of
                // 20 gives 35.
                chapter.copy(
                    progress = progress,
                    progressPercent = if (total == 0) 0 else (correctCount * 100 / total).coerceIn(0, 100),
                    answered = correctCount,
                    correctCount = recordCount,
                    incorrectCount = answerCount,
                )
            }
        }
    }

    /**
     * A lighter refresh that re-queries only the two counts. Progress, progressPercent and
     * answered keep their earlier values, so call fillProgress when those must change too.
     */
    suspend fun fillAnswerCounts(
        textExerciseAnswerDao: TextExerciseAnswerDao,
        chapters: List<ChapterProgressSummary>,
    ): List<ChapterProgressSummary> {
        return chapters.map { chapter ->
            val homeExamSubjectId = WxltSpUtils.getHomeExamSubjectId()
            // Empty chapters get zero counts without touching the DAO.
            if (chapter.questionIds.isEmpty()) {
                chapter.copy(correctCount = 0, incorrectCount = 0)
            } else {
                // Same chapter-id fallback as the other two methods.
                val chapterId = chapter.chapterId ?: 0
                chapter.copy(
                    correctCount = textExerciseAnswerDao.countTextExerciseAnswerRecords(
                        homeExamSubjectId,
                        1,
                        chapterId,
                        chapter.questionIds,
                    ),
                    incorrectCount = textExerciseAnswerDao.countTextExerciseAnswers(
                        homeExamSubjectId,
                        1,
                        chapterId,
                        chapter.questionIds,
                    ),
                )
            }
        }
    }

    /**
     * Value type of the override map: title replaces the category's own name and subTitle replaces
     * the primary category name in the numbered subtitle.
     */
    data class ChapterLabel(
        val title: String,
        val subTitle: String,
    )

    // Fixed title and subtitle overrides for known chapter category ids.
    private val titlesByCategoryId = listOf(
        221 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1339 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1692 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1933 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2195 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2379 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2492 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2562 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2606 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        301 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1353 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1720 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1939 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2122 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2245 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2348 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2429 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2487 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2543 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2581 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2603 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2628 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2644 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        219 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1390 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1666 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1932 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2154 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2362 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2471 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2536 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2582 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2622 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        300 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        848 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1081 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1707 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        1976 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2180 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2270 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2335 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2434 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2480 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2512 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2557 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2605 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
        2623 to ChapterLabel(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "")),
    ).associate { (categoryId, label) ->
        categoryId to label
    }
}
