/*
 * Robolectric test of WxltHomePlanSectionHelper's progress callback. The helper is built on a
 * fragment attached to a plain FragmentActivity and on an unattached FrameLayout. It reports done
 * and total for today's plans, reports again after refresh, and reports again when a plan row is
 * clicked.
 */
package com.zy.wxlt.view

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.utils.WxltPlanStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WxltHomePlanSectionHelperTest {

    @Test
    fun progressCountsTodaysCompletedPlans() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val container = FrameLayout(activity)
        // The value -1 to -1 means no call yet, so the next check proves the constructor reports 0
        // to 0 at once.
        var progress = -1 to -1
        val helper = WxltHomePlanSectionHelper(fragment, container) { done, total -> progress = done to total }
        assertEquals(0 to 0, progress)

        WxltPlanStore.addPlan(activity, LocalDate.now().toString(), "Chapter 1", "Practice", "20")
        helper.refresh()
        assertEquals(0 to 1, progress)

        // The container never joins a window, so it is measured and laid out by hand to make the
        // RecyclerView create the row clicked below.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        container.layout(0, 0, 1080, container.measuredHeight)
        container.findViewById<RecyclerView>(R.id.rvPlanList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1 to 1, progress)
    }
}
