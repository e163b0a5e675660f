package com.zy.wxlt.fragment

import com.zy.wxlt.R

/**
 * 收藏添加后更新 UI
 *
 * @param fragment 每日一练 Fragment
 */
fun favoriteAddedUi(fragment: WxltDailyPracticeFragment) {
    if (!fragment.isAdded) return
    WxltDailyPracticeFragment.setQuestionFavorited(fragment, true)
    WxltDailyPracticeFragment.refreshFavoriteIconOf(fragment)
    fragment.showToastRes(R.string.wxlt_collect_success)
}
