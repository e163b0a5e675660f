package com.zy.wxlt.fragment

import com.zy.wxlt.R

/**
 * 收藏添加后更新 UI
 *
 * @param fragment 每日一练 Fragment
 * @param questionId 收藏的题目 ID
 */
fun favoriteAddedUi(fragment: WxltDailyPracticeFragment, questionId: Int) {
    if (!fragment.isAdded) return
    refreshFavoriteUi(fragment, questionId, true)
    fragment.showToastRes(R.string.wxlt_collect_success)
}
