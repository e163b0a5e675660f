package com.zy.wxlt.fragment

import com.zy.wxlt.R
import com.zy.wxlt.utils.formatSecondsAsHms
import kotlinx.coroutines.delay

// Counts down once per second from the given seconds to zero, then submits the exam
suspend fun handleExamTime(seconds: Int, fragment: WxltExerciseFragment) {
    var s = seconds
    while (s >= 0) {
        if (!fragment.isAdded) return
        fragment.binding.tvExamTime.text = fragment.getString(R.string.wxlt_time_stub, s.formatSecondsAsHms())
        delay(1000L)
        s--
    }
    if (!fragment.isAdded) return
    fragment.submitExam()
}
