package com.zy.wxlt.fragment

/**
 * 刷新收藏 UI
 *
 * @param fragment 每日一练 Fragment
 * @param questionId 题目 ID
 * @param isFavorite 是否已收藏
 */
fun refreshFavoriteUi(fragment: WxltDailyPracticeFragment, questionId: Int, isFavorite: Boolean) {
    if (!fragment.isAdded) return
    // 收藏状态异步返回后，若用户已切换题目，此结果属于旧题，不再更新 UI
    if (WxltDailyPracticeFragment.currentQuestionIdOf(fragment) == questionId) {
        WxltDailyPracticeFragment.setQuestionFavorited(fragment, isFavorite)
        WxltDailyPracticeFragment.refreshFavoriteIconOf(fragment)
    }
}
