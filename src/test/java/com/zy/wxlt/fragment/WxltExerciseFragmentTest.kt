/*
 * Covers the exercise page. It checks the exam countdown, including how it carries on while the
 * view is gone, and the review filter that keeps only wrong questions. It also checks the question
 * text size on a dense screen and the cells of the jump dialog. Page tests commit the fragment
 * into the main activity with commitNow, so its view exists right after.
 */
package com.zy.wxlt.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExamQuestion
import com.zy.wxlt.widget.WxltExerciseTextLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WxltExerciseFragmentTest {

    @Test
    fun examTimerCountsDownTheExamSecondsAcrossViewRecreation() {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        val fragment = WxltExerciseFragment()
        // every part of h:m:s stays above 9: the zero padding of formatSecondsAsHms is a hidden value
        fragment.chapter = WxltChapterEntity(questionIds = arrayListOf(1, 2), exam = WxltExam(duration = 36620))
        // 36620 seconds is 36000 + 600 + 20, so the clock first reads 10:10:20.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val time = fragment.requireView().findViewById<TextView>(R.id.tv_exam_time)
        assertEquals(activity.getString(R.string.wxlt_time_stub, "10:10:20"), time.text.toString())
        // Advancing the main looper by one second fires one tick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.wxlt_time_stub, "10:10:19"), time.text.toString())

        // Detaching destroys the view but keeps the fragment. A second passes with no view, and
        // the new view still reads 10:10:18, so that second is counted and the clock does not
        // restart from the full duration.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val recreated = fragment.requireView().findViewById<TextView>(R.id.tv_exam_time)
        assertEquals(activity.getString(R.string.wxlt_time_stub, "10:10:18"), recreated.text.toString())
    }

    @Test
    fun examReviewCanShowOnlyTheWrongQuestions() {
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        val fragment = WxltExerciseFragment()
        // Question 1 was answered right, and 2 and 3 wrong. Together with review mode and coming
        // from exam history, this makes the only-wrong button visible.
        val questions = listOf(WxltExamQuestion(1, 1f, "A", true), WxltExamQuestion(2, 1f, "B", false), WxltExamQuestion(3, 1f, "C", false))
        fragment.chapter = WxltChapterEntity(questionIds = arrayListOf(1, 2, 3), fromMyExamHistory = true,
            exam = WxltExam(questions = questions, isReview = true))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager2)
        val onlyWrong = fragment.requireView().findViewById<TextView>(R.id.layout_btn_only_see_error)
        assertEquals(View.VISIBLE, onlyWrong.visibility)
        onlyWrong.performClick()
        // The filter replaces the fragment's questionIds, and the pager's adapter follows that
        // list.
        assertEquals(listOf(2, 3), fragment.questionIds)
        assertEquals(2, pager.adapter?.itemCount)
        onlyWrong.performClick()
        assertEquals(3, pager.adapter?.itemCount)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun questionTextKeepsItsDefaultSizeOnADenseScreen() {
        val context = RuntimeEnvironment.getApplication()
        val layout = WxltExerciseTextLayout(context)
        layout.setData(listOf("1 + 1 = ?"))
        assertEquals(context.resources.getDimension(R.dimen.sp_16), (layout.getChildAt(0) as TextView).textSize, 0.01f)
    }

    @Test
    fun jumpDialogCellShowsCurrentRightAndWrong() {
        val context = RuntimeEnvironment.getApplication()
        fun cell(current: Boolean, correct: Boolean?): Int {
            val view = LayoutInflater.from(context).inflate(R.layout.wxlt_item_exam_generate, FrameLayout(context), false)
            // bind takes the label, whether the cell is the current question, and the answer
            // result: true for right, false for wrong, null for unanswered.
            WxltExerciseFragment.ExerciseJumpViewHolder(view).bind("1", current, correct) {}
            return view.background?.let { shadowOf(it).createdFromResId } ?: 0
        }
        // The current flag wins: a current question answered wrongly still gets the primary shape.
        assertEquals(R.drawable.wxlt_shape_exercise_primary_btn, cell(true, false))
        assertEquals(R.drawable.wxlt_shape_option_card_correct, cell(false, true))
        assertEquals(R.drawable.wxlt_shape_option_card_wrong, cell(false, false))
        // A cell that is neither current nor answered has no background, reported here as 0.
        assertEquals(0, cell(false, null))
    }
}
