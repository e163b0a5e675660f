/*
 * With no exam date, WxltTimeUtils gives a zero-day countdown and no target year.
 * WxltExerciseAnswerStore matches text answers after trimming and ignoring case, and never matches
 * for a null answer or a blank key.
 */
package com.zy.wxlt.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WxltFormatUtilsTest {

    @Test
    fun examCountdownWithoutDateIsEmpty() {
        assertEquals(0, WxltTimeUtils.getDay(null))
        assertNull(WxltTimeUtils.getExamTargetYear(""))
    }

    @Test
    fun textAnswerMatchesTrimmedIgnoringCaseAndNeverWhenBlank() {
        assertTrue(WxltExerciseAnswerStore.isTextAnswerCorrect(" Photosynthesis ", "photosynthesis  "))
        assertFalse(WxltExerciseAnswerStore.isTextAnswerCorrect(null, "x"))
        assertFalse(WxltExerciseAnswerStore.isTextAnswerCorrect("x", "   "))
    }
}
