/*
 * Reads a question's favourite flag, then on the main thread applies it only while the fragment is
 * added and still showing that question. This stops a late result from changing the icon of a
 * newer question.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WxltExerciseFragment.updateFavoriteState(questionId: Int) {
    val favorite = WxltUserProgressDbManager
        .favoriteQuestionDao()
        .isFavoriteQuestion(questionId)

    withContext(Dispatchers.Main) {
        if (!isAdded) return@withContext

        if (getCurrentQuestionId() == questionId) {
            isFavorite = favorite
            updateFavoriteIcon()
        }
    }
}
