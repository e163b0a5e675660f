/*
 * Checks the option list of an exercise. ExerciseIndexComparator must order options by their
 * letter, and the adapter must give each answer state its own background, state icon and index
 * colour.
 */
package com.zy.wxlt.exercise

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zy.wxlt.R
import com.zy.wxlt.entity.WxltExerciseItemEntity
import com.zy.wxlt.fragment.ExerciseIndexComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxltExerciseAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun optionsAreSortedByTheirLetter() {
        val items = listOf("C", "A", "B").map { WxltExerciseItemEntity(it, it) }
        assertEquals(listOf("A", "B", "C"), items.sortedWith(ExerciseIndexComparator()).map { it.index })
    }

    @Test
    fun eachOptionStateShowsItsBackgroundIconAndColour() {
        val adapter = WxltExerciseAdapter()
        // One option per state: plain, selected, and correct values 1, 2 and 3, which the checks
        // below treat as right, wrong and missed.
        adapter.setItems(listOf(
            WxltExerciseItemEntity("A", "normal"),
            WxltExerciseItemEntity("B", "selected", isSelected = true),
            WxltExerciseItemEntity("C", "right", correct = 1),
            WxltExerciseItemEntity("D", "wrong", correct = 2),
            WxltExerciseItemEntity("E", "missed", correct = 3)
        ))
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }.binding
        }
        // createdFromResId tells which drawable resource a background was loaded from, so the
        // check compares resource ids rather than pixels.
        val backgrounds = rows.map { shadowOf(it.root.background).createdFromResId }
        // Right and missed both reuse the selected shape; among these five, only the wrong answer
        // gets the wrong shape.
        assertEquals(listOf(R.drawable.wxlt_exam_card_bg_r5, R.drawable.wxlt_shape_option_selected,
            R.drawable.wxlt_shape_option_selected, R.drawable.wxlt_shape_option_wrong,
            R.drawable.wxlt_shape_option_selected), backgrounds)
        // The state icon shows for every option with a correct value set, and not for plain or
        // merely selected ones.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE), rows.map { it.stateIcon.visibility })
        assertEquals(listOf(R.drawable.wxlt_ic_correct, R.drawable.wxlt_ic_wrong, R.drawable.wxlt_ic_correct_not_selected),
            rows.drop(2).map { shadowOf(it.stateIcon.drawable).createdFromResId })
        // A wrong answer's letter turns the error colour, while its text still shows unchanged.
        assertEquals(ContextCompat.getColor(context, R.color.wxlt_exam_error), rows[3].index.currentTextColor)
        assertEquals("wrong", rows[3].content.text.toString())
    }
}
