package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltFavoriteQuestion
import com.zy.wxlt.utils.WxltSpUtils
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
    val isFav = favoriteDao.isFavorite(questionId)
    val subjectId = WxltDailyPracticeFragment.getChapter(fragment)?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()

    if (isFav) {
        favoriteDao.deleteFavoriteQuestion(questionId)
        WxltDailyPracticeFragment.getQuestionViewModelOf(fragment).onFavoriteChanged(subjectId, questionId)
        withContext(Dispatchers.Main) {
            favoriteRemovedUi(fragment)
        }
    } else {
        favoriteDao.insertFavoriteQuestion(
            WxltFavoriteQuestion(
                questionId = questionId,
                createTime = System.currentTimeMillis()
            )
        )
        WxltDailyPracticeFragment.getQuestionViewModelOf(fragment).onFavoriteChanged(subjectId, questionId)
        withContext(Dispatchers.Main) {
            favoriteAddedUi(fragment)
        }
    }
}
