/*
 * Robolectric tests for the account rows of WxltMeFragment. Each test logs a user in through
 * WxltUserManager, attaches the fragment to a started WxltMainActivity and reads its views through
 * a binding on the fragment's root. Logout must end the session and switch the screen to its
 * logged-out text, and close-account must open a dialog first.
 */
package com.zy.wxlt.fragment

import android.os.Looper
import android.view.View
import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import com.zy.wxlt.databinding.WxltFragmentMainMeBinding
import com.zy.wxlt.entity.WxltUserInfoEntity
import com.zy.wxlt.manager.WxltUserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WxltMeFragmentTest {
    /**
     * JUnit creates a new test instance per test, so each test adds a fresh fragment exactly once.
     */
    private val me = WxltMeFragment()

    private fun openLoggedIn(): WxltFragmentMainMeBinding {
        WxltUserManager.setCurrentUser(WxltUserInfoEntity(id = 1, name = "Li", phone = "13800000000"))
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // commitNow attaches the view, but work the fragment posts to the paused Robolectric main
        // looper runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return WxltFragmentMainMeBinding.bind(me.requireView())
    }

    @Test
    fun logoutEndsTheSessionAndHidesTheAccountRows() {
        val binding = openLoggedIn()
        assertEquals("Li", binding.welcomeText.text.toString())
        binding.itemLogout.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(WxltUserManager.isLoggedIn())
        assertEquals(View.GONE, binding.itemCloseAccount.root.visibility)
        assertEquals(me.getString(R.string.wxlt_me_not_logged_in), binding.welcomeText.text.toString())
    }

    @Test
    fun closeAccountAsksInADialogFirst() {
        openLoggedIn().itemCloseAccount.root.performClick()
        // The check only finds R.id.btnCopyEmail in the most recent dialog, which marks that
        // dialog as the close-account one.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCopyEmail))
    }
}
