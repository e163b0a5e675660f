/*
 * Robolectric test of WxltExamGenerateUiHelper.bindSubjectRecycler on an inflated exam-generate
 * body. A non-empty subject list fills the adapter, keeps the given selected index, shows the
 * level name and shows rvSubject instead of layoutSubjectDual. An empty list hides the whole
 * subject card.
 */
package com.zy.wxlt.utils

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltExamSubjectAdapter
import com.zy.wxlt.databinding.WxltLayoutExamGenerateBodyBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WxltExamGenerateUiHelperTest {
    /**
     * AppTheme lets the layout's theme attributes resolve, since it is inflated without an
     * activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val body = WxltLayoutExamGenerateBodyBinding.inflate(LayoutInflater.from(context))

    @Test
    fun subjectListShowsTheSubjectsOrHidesTheCardWhenThereAreNone() {
        val adapter = WxltExamSubjectAdapter {}
        WxltExamGenerateUiHelper.bindSubjectRecycler(body, adapter, listOf("Basics", "Practice"), "Level 2", 1)
        assertEquals("Level 2", body.tvExamLevelName.text.toString())
        assertEquals(View.VISIBLE, body.rvSubject.visibility)
        assertEquals(View.GONE, body.layoutSubjectDual.visibility)
        assertEquals(2, adapter.itemCount)
        assertEquals(1, adapter.selectedIndex)

        // The same body is bound again, so the check also shows that the earlier visible state is
        // replaced.
        WxltExamGenerateUiHelper.bindSubjectRecycler(body, adapter, emptyList(), "Level 2", 0)
        assertEquals(View.GONE, body.cardExamSubject.visibility)
        assertEquals(View.GONE, body.rvSubject.visibility)
    }
}
