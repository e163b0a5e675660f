/*
 * Checks that the daily practice page, given a target date other than today, refuses it with the
 * expired message.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WxltDailyPracticeFragmentTest {

    @Test
    fun anotherDayThanTodayIsRefused() {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        // A fixed past date is used, so it can never match the day the test runs.
        val fragment = WxltDailyPracticeFragment().apply { targetDate = "2020-01-01" }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        // The refusal appears as a toast once the looper has run.
        assertEquals(activity.getString(R.string.wxlt_home_daily_expired), ShadowToast.getTextOfLatestToast())
    }
}
