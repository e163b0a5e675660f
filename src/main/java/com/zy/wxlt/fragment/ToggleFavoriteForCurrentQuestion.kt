/*
 * Flips a question's stored favorite state: it reads the current state, deletes or inserts the
 * favorite row, reports 0 or 1 to the fragment, and then updates the UI on the main thread.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltFavoriteQuestion
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换当前题目的收藏状态。
 *
 * @param questionId 题目 ID
 * @param fragment 每日一练 Fragment
 */
suspend fun toggleFavoriteForCurrentQuestion(questionId: Int, fragment: WxltDailyPracticeFragment) {
    val favoriteDao = WxltUserProgressDbManager.favoriteQuestionDao()
    val isFav = favoriteDao.isFavoriteQuestion(questionId)

    if (isFav) {
        favoriteDao.deleteFavoriteQuestion(questionId)
        fragment.onFavoriteChanged(questionId, 0)
        // The database calls and onFavoriteChanged run in the caller's coroutine context; only the
        // toast and icon work is moved to Main.
        withContext(Dispatchers.Main) {
            fragment.clearFavoriteAndToast(questionId)
        }
    } else {
        favoriteDao.insertFavoriteQuestion(
            WxltFavoriteQuestion(
                questionId = questionId,
                favoritedAt = System.currentTimeMillis()
            )
        )
        fragment.onFavoriteChanged(questionId, 1)
        withContext(Dispatchers.Main) {
            favoriteAddedUi(fragment, questionId)
        }
    }
}
