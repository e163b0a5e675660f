/*
 * Flips whether one question is a favorite. It reads the stored state, then deletes the favorite
 * row or inserts one. It reports the new state to the fragment as 0 or 1, then updates the
 * fragment's flag, icon and toast on the main thread.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.R
import com.zy.wxlt.entity.database.WxltFavoriteQuestion
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换当前题目的收藏状态。
 */
class FavoriteToggleAction(
    private val questionId: Int,
    private val fragment: WxltExerciseFragment,
) {
    /**
     * The database calls run on whatever dispatcher the caller uses; only the UI steps switch to
     * Main.
     */
    suspend fun invoke() {
        val favoriteQuestionDao = WxltUserProgressDbManager.favoriteQuestionDao()
        val currentFavorite = favoriteQuestionDao.isFavoriteQuestion(questionId)
        if (currentFavorite) {
            favoriteQuestionDao.deleteFavoriteQuestion(questionId)
            fragment.onFavoriteChanged(questionId, 0)
            withContext(Dispatchers.Main) {
                // If the fragment is detached, the row change and callback above still stand, but
                // the flag, icon and toast are skipped.
                if (fragment.isAdded) {
                    fragment.isFavorite = false
                    fragment.updateFavoriteIcon()
                    fragment.showToastRes(R.string.wxlt_cancel_collect_success)
                }
            }
        } else {
            // The new row stores the current time in milliseconds alongside the question id.
            favoriteQuestionDao.insertFavoriteQuestion(
                WxltFavoriteQuestion(
                    questionId,
                    System.currentTimeMillis()
                )
            )
            fragment.onFavoriteChanged(questionId, 1)
            withContext(Dispatchers.Main) {
                if (fragment.isAdded) {
                    fragment.isFavorite = true
                    fragment.updateFavoriteIcon()
                    fragment.showToastRes(R.string.wxlt_collect_success)
                }
            }
        }
    }
}
