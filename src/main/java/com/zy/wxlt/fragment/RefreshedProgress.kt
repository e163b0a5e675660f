/*
 * Recomputes progress for the fragment's current chapters by passing them, with the text-answer
 * DAO, to ChapterProgressLoader.fillProgress and returning its list.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.favorites.ChapterProgressSummary
import home.chapter.ChapterProgressLoader

internal suspend fun WxltHomeFragment.refreshedProgress(): List<ChapterProgressSummary> {
    return ChapterProgressLoader.fillProgress(WxltUserProgressDbManager.textExerciseAnswerDao(), chapters)
}
