/*
 * Checks that the login dialog's code button does nothing while no phone number is entered, and
 * that its back icon removes the dialog.
 */
package com.zy.wxlt.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zy.wxlt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxltLoginDialogTest {

    @Test
    fun getCodeWithoutAPhoneStartsNoCountdownAndBackCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WxltLoginDialog.show(activity.supportFragmentManager)
        val root = dialog.requireView()
        val getCode = root.findViewById<TextView>(R.id.btnGetCode)
        val before = getCode.text.toString()

        getCode.performClick()
        // With the phone field empty, the button stays enabled and keeps its label, so no
        // countdown has begun.
        assertTrue(getCode.isEnabled)
        assertEquals(before, getCode.text.toString())

        root.findViewById<android.view.View>(R.id.iv_back).performClick()
        // Dismissal goes through the fragment manager, so the looper runs before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
