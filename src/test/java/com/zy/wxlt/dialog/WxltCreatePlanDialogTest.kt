/*
 * Checks the plan dialog's save button. It must refuse an empty name, an empty target count or a
 * zero count. Otherwise it stores one plan under the given date key, using the custom type just
 * added, and calls back.
 */
package com.zy.wxlt.dialog

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zy.wxlt.R
import com.zy.wxlt.utils.WxltPlanStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltCreatePlanDialogTest {

    @Test
    fun saveChecksNameAndTargetCountThenStoresThePlanWithTheChosenType() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = false
        // The dialog's view is read right after newInstance, so it must exist as soon as that call
        // returns.
        val dialog = WxltCreatePlanDialog.newInstance(activity.supportFragmentManager, "2026-12-16") { confirmed = true }
        val view = dialog.requireView()
        fun fill(name: String, count: String) {
            view.findViewById<EditText>(R.id.etName).setText(name)
            view.findViewById<EditText>(R.id.etTargetCount).setText(count)
            view.findViewById<android.view.View>(R.id.btnSave).performClick()
        }

        // None of these three refused saves may store a plan or call back.
        fill("", "20")
        fill("Chapter 1", "")
        fill("Chapter 1", "0")
        assertTrue(WxltPlanStore.getPlans(activity, "2026-12-16").isEmpty())
        assertFalse(confirmed)

        // Adding a custom type stores it and also makes it the type chosen for the next save.
        view.findViewById<EditText>(R.id.etCustomType).setText("Essay")
        view.findViewById<android.view.View>(R.id.btnAddCustomType).performClick()
        fill("Chapter 1", "20")
        val plan = WxltPlanStore.getPlans(activity, "2026-12-16").single()
        // The target count ends up as the plan's duration text.
        assertEquals(listOf("Chapter 1", "Essay", "20"), listOf(plan.title, plan.type, plan.duration))
        assertEquals(listOf("Essay"), WxltPlanStore.getCustomTypes(activity))
        assertTrue(confirmed)
    }
}
