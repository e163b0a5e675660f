/*
 * Covers the app's start-up path and the screens it rests on. It checks that the application
 * object keeps itself, that the launch activity runs its consent dialogs, and that the consent
 * text carries links. It also checks the fragment stack that FragmentNavigator runs inside the
 * main activity, and back handling in the web view activity. Agreeing persists across launches
 * within a test, which is why the agree test can launch a second time and expect no dialog.
 */
package com.zy.wxlt

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.device.web.FragmentNavigator
import com.google.lw.lxw.utils.PuBaseXApplication
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.google.lw.lxw.utils.SpLtwanTextView
import com.zy.wxlt.dialog.WxltPressionAgainDialog
import com.zy.wxlt.dialog.WxltPressionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WxltStartTest {

    /**
     * setup runs create, start and resume, so a consent dialog shown during launch is already on
     * screen when this returns.
     */
    private fun launch() = Robolectric.buildActivity(WxltLaunchAct::class.java).setup().get()

    /**
     * Reads and consumes the next intent the activity started; null means it started none.
     */
    private fun nextActivity(activity: WxltLaunchAct): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun applicationStartsAndKeepsItself() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is WxltStartApp)
        assertSame(app, PuBaseXApplication.application)
        assertSame(app, WxltStartApp.getInstance())
    }

    @Test
    fun firstLaunchAgreeOpensMainAndLaterLaunchSkipsTheDialog() {
        val first = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WxltPressionDialog && dialog.isShowing)
        // Until the user answers, the launch activity starts nothing.
        assertNull(nextActivity(first))

        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        assertEquals(WxltMainActivity::class.java.name, nextActivity(first)?.component?.className)
        assertTrue(first.isFinishing)

        // After the reset, a null latest dialog proves the second launch showed none.
        ShadowDialog.reset()
        val later = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(WxltMainActivity::class.java.name, nextActivity(later)?.component?.className)
    }

    @Test
    fun disagreeTwiceClosesTheApp() {
        val activity = launch()
        val consent = ShadowDialog.getLatestDialog()
        consent.findViewById<TextView>(R.id.tv_dis_agree).performClick()

        val again = ShadowDialog.getLatestDialog()
        assertTrue(again is WxltPressionAgainDialog && again.isShowing)
        again.findViewById<TextView>(R.id.tv_dis_agree).performClick()
        // The looper is drained so any work posted by the second refusal has run before finishing
        // and dismissal are checked.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertTrue(!consent.isShowing && !again.isShowing)
        assertNull(nextActivity(activity))
    }

    @Test
    fun consentTextLinksOnlyTheLinkTextsItHolds() {
        // Builds a SpLtwanTextView from attributes alone: the full text, a link colour and one or
        // two link texts. It returns the substrings that clickable spans cover.
        fun links(secondLink: String?): List<String> {
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tv_span_all_text, "Read the terms")
                .addAttribute(R.attr.tv_span_color, "#3366FF")
                .addAttribute(R.attr.tv_span_color_text1, "terms")
                .apply { if (secondLink != null) addAttribute(R.attr.tv_span_color_text2, secondLink) }
                .build()
            val text = SpLtwanTextView(RuntimeEnvironment.getApplication(), attrs).text as Spanned
            return text.getSpans(0, text.length, ClickableSpan::class.java)
                .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
        }
        assertEquals(listOf("terms"), links(null))
        // "privacy" does not occur in the full text, so the second link text adds no span and the
        // result matches the one-link case.
        assertEquals(listOf("terms"), links("privacy"))
    }

    /**
     * A minimal PuFragmentTxwl that records every onVisibilityChanged call, so a test can see when
     * the page is told it is shown again.
     */
    class Page : PuFragmentTxwl() {
        val visibility = mutableListOf<Boolean>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onVisibilityChanged(isVisible: Boolean) {
            visibility += isVisible
        }
    }

    @Test
    fun mainActivityHostsTheFragmentStackAndPopBackShowsThePageBelow() {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        assertSame(activity, FragmentNavigator.currentActivity)
        val first = Page()
        val second = Page()
        // Each page is added with addToBackStack and the looper idled after commit, because commit
        // is asynchronous; first ends up below second.
        for (page in listOf(first, second)) {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, page).addToBackStack(null).commit()
            ShadowLooper.idleMainLooper()
        }
        assertSame(second, FragmentNavigator.findTopFragment())
        assertSame(first, FragmentNavigator.fragmentBelow(second))

        // Calls made while the pages were added are dropped, so the list holds only what popBack
        // causes.
        first.visibility.clear()
        FragmentNavigator.popBack()
        ShadowLooper.idleMainLooper()
        assertSame(first, FragmentNavigator.findTopFragment())
        // Popping the top page tells the page below that it is visible exactly once.
        assertEquals(listOf(true), first.visibility)
    }

    @Test
    fun backWithNoPageClosesTheMainActivityAndPopBackWithNoActivityDoesNothing() {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        // With no fragment on the stack, back reaches the activity, which finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        // popBack then runs with no activity; the test passes as long as it does not throw.
        FragmentNavigator.currentActivity = null
        FragmentNavigator.popBack()
    }

    @Test
    fun webViewActivityShowsItsPageAndBackClosesIt() {
        val activity = Robolectric.buildActivity(WxltWebViewActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.contentView))
        // A volume key is not back and must leave the page open; only the back icon closes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(activity.isFinishing)
        activity.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
