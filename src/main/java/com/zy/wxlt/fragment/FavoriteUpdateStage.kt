package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WxltExerciseFragment.updateFavoriteStage(questionId: Int) {
    val favorite = WxltUserProgressDbManager
        .favoriteQuestionDao()
        .isFavorite(questionId)

    withContext(Dispatchers.Main) {
        if (!isAdded) return@withContext

        if (currentQuestionId == questionId) {
            isFavorite = favorite
            updateFavoriteIcon()
        }
    }
}
