/*
 * Checks that the resource dialog switches between two states. The loading state shows the
 * progress and hides the actions; the error state shows a message with retry and exit, each wired
 * to a lambda passed to show.
 */
package com.zy.wxlt.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zy.wxlt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxltInitResourceDialogTest {

    @Test
    fun showsProgressThenAnErrorWithRetryAndExit() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = WxltInitResourceDialog.show(activity.supportFragmentManager, { calls.add("retry") }, { calls.add("exit") })
        // The dialog is shown through the fragment manager, so the looper must run before
        // requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        val progress = root.findViewById<View>(R.id.progress_loading)
        val actions = root.findViewById<View>(R.id.layout_actions)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, actions.visibility)

        dialog.showError("no network")
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, actions.visibility)
        assertEquals("no network", root.findViewById<TextView>(R.id.tv_message).text.toString())

        root.findViewById<View>(R.id.btn_retry).performClick()
        root.findViewById<View>(R.id.btn_exit).performClick()
        // Each button calls its own lambda once, in click order, and clicking them leaves the
        // dialog usable afterwards.
        assertEquals(listOf("retry", "exit"), calls)

        // showLoading after an error brings back the first state.
        dialog.showLoading("downloading")
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, actions.visibility)
    }
}
