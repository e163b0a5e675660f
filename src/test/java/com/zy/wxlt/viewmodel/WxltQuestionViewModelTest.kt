/*
 * Runs three WxltQuestionViewModel requests, each on a fresh view model, and expects each to show
 * a toast once the main looper drains. With no server to answer, each request is expected to fail.
 * ShadowToast is reset first so that an earlier toast does not count.
 */
package com.zy.wxlt.viewmodel

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WxltQuestionViewModelTest {

    @Test
    fun aRequestThatFailsSaysSo() {
        val requests = listOf<WxltQuestionViewModel.() -> Unit>(
            { loadDayAnswer() },
            { loadRandomQuestions() },
            { answerQuestion(1, 2, 0, 30, "A", 1) }
        )
        for (request in requests) {
            ShadowToast.reset()
            WxltQuestionViewModel().request()
            ShadowLooper.idleMainLooper()
            assertNotNull(ShadowToast.getLatestToast())
        }
    }
}
