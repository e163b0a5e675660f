/*
 * Checks two list pages when no question bank is loaded. The past papers page hides its content
 * and says so in a toast. The high-frequency page offers a single subject whose card toggles its
 * colour on each tap. Pages are added on the back stack, so the back icon can pop them.
 */
package com.zy.wxlt.fragment

import android.os.Looper
import android.view.View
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WxltListPagesTest {
    /**
     * The activity is built once per test instance, and JUnit makes a new instance for each test.
     */
    private val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()

    /**
     * Adding to the back stack is what lets back remove the page; commit is asynchronous, so the
     * looper is drained before returning.
     */
    private fun <F : Fragment> open(fragment: F): F {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Each click is followed by idling, so posted work such as popping the page has run before the
     * caller checks.
     */
    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)

    @Test
    fun pastPapersWithoutAQuestionBankSayNoExercisesAndBackClosesThePage() {
        val page = open(WxltPreviousExamGenerateFragment())
        assertEquals(activity.getString(R.string.wxlt_previous_exam_title), page.text(R.id.tv_title).text.toString())
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.layout_content).visibility)
        assertEquals(activity.getString(R.string.wxlt_previous_exam_no_exercise), ShadowToast.getTextOfLatestToast())
        page.click(R.id.iv_back)
        // After back, the page is no longer attached to the activity.
        assertFalse(page.isAdded)
    }

    @Test
    fun highFrequencyPageWithoutAQuestionBankOffersOneSubjectThatTogglesOnTap() {
        val page = open(WxltHighFrequencyWrongFragment())
        val green = activity.getColor(R.color.wxlt_exam_text_green)
        assertEquals(activity.getString(R.string.wxlt_hfw_title), page.text(R.id.tv_title).text.toString())
        assertEquals(activity.getString(R.string.wxlt_hfw_subject_comprehensive), page.text(R.id.tv_subject_left).text.toString())
        // Without a bank only the left subject exists, and the right card stays hidden.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.card_subject_right).visibility)
        page.click(R.id.card_subject_left)
        assertEquals(green, page.text(R.id.tv_subject_left).currentTextColor)
        // A second tap returns the label to color_999999, so the card toggles rather than staying
        // selected.
        page.click(R.id.card_subject_left)
        assertEquals(activity.getColor(R.color.color_999999), page.text(R.id.tv_subject_left).currentTextColor)
    }
}
