package com.zy.wxlt.fragment

import com.zy.wxlt.R

private suspend fun WxltDailyPracticeFragment.clearFavoriteAndToast() {
    if (!isAdded) return
    isQuestionFavorited = false
    refreshFavoriteIconOf()
    showToastRes(R.string.wxlt_cancel_collect_success)
}
