package com.zy.wxlt.fragment

import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新题目收藏 UI 状态
 *
 * @param questionId 题目 ID
 * @param fragment 每日一练 Fragment
 */
suspend fun updateFavoriteUi(questionId: Int, fragment: WxltDailyPracticeFragment) {
    val favoriteDao = WxltUserProgressDbManager.favoriteQuestionDao()
    val isFavorite = favoriteDao.isFavoriteQuestion(questionId)
    withContext(Dispatchers.Main) {
        refreshFavoriteUi(fragment, questionId, isFavorite)
    }
}
