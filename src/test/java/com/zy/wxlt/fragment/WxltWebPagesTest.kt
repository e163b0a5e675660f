/*
 * Robolectric tests for three page fragments shown over WxltMainActivity. open adds a page to
 * android.R.id.content on the back stack and drains the main looper. clickBackAndCheckClosed taps
 * the page's iv_back view and expects the page to be removed. The tests also check that the
 * agreement page loads its url and that the about page shows the installed version.
 */
package com.zy.wxlt.fragment

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxltWebPagesTest {
    private val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()

    private fun open(fragment: Fragment): Fragment {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun clickBackAndCheckClosed(fragment: Fragment) {
        fragment.requireView().findViewById<android.view.View>(R.id.iv_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun secretsPageShowsItsUrlAndBackClosesIt() {
        val page = WxltSecretsUserFragment().apply { url = "https://example.com/agreement" }
        open(page)
        val webView = page.requireView().findViewById<WebView>(R.id.contentView)
        // Robolectric's shadow records the url handed to loadUrl without fetching anything.
        assertEquals("https://example.com/agreement", shadowOf(webView).lastLoadedUrl)
        clickBackAndCheckClosed(page)
    }

    @Test
    fun knowOurPageShowsTheAppVersion() {
        val page = open(WxltKnowOurFragment())
        // The expected text is read from the package manager at run time, so the test holds for
        // whatever versionName the build sets.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(version, page.requireView().findViewById<TextView>(R.id.text_version).text.toString())
    }

    @Test
    fun webPageBackClosesIt() {
        clickBackAndCheckClosed(open(WxltWebFragment()))
    }
}
