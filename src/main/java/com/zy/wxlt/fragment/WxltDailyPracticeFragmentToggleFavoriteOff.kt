/*
 * Marks a question as not favorited in the UI and shows a success toast, only while the fragment
 * is attached.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.R

internal suspend fun WxltDailyPracticeFragment.clearFavoriteAndToast(questionId: Int) {
    if (!isAdded) return
    refreshFavoriteUi(this, questionId, false)
    showToastRes(R.string.wxlt_cancel_collect_success)
}
