package com.zy.wxlt.fragment

import com.zy.wxlt.R

internal suspend fun WxltDailyPracticeFragment.clearFavoriteAndToast() {
    if (!isAdded) return
    WxltDailyPracticeFragment.setQuestionFavorited(this, false)
    WxltDailyPracticeFragment.refreshFavoriteIconOf(this)
    showToastRes(R.string.wxlt_cancel_collect_success)
}
