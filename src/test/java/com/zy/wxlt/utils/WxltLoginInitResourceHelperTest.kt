/*
 * Checks that subjectsForLoginInit gathers sub-subjects 30 and 31 across all parents, skips a
 * parent with a null list, and orders them 30 then 31, even though 31 is met first.
 */
package com.zy.wxlt.utils

import com.zy.wxlt.entity.WxltSubSubjectEntity
import com.zy.wxlt.entity.WxltSubjectEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WxltLoginInitResourceHelperTest {

    private fun sub(id: Int) = WxltSubSubjectEntity(id, "s$id", 1, "u$id")

    @Test
    fun picksSubjects30And31FromAnyParentOrNone() {
        val tree = listOf(
            WxltSubjectEntity(1, "a", listOf(sub(29), sub(31))),
            WxltSubjectEntity(2, "b", null),
            WxltSubjectEntity(3, "c", listOf(sub(30)))
        )
        assertEquals(listOf(30, 31), WxltLoginInitResourceHelper.subjectsForLoginInit(tree).map { it.id })
        // Without the third parent only 31 is present, yet the result is empty rather than just
        // 31.
        assertTrue(WxltLoginInitResourceHelper.subjectsForLoginInit(tree.dropLast(1)).isEmpty())
    }
}
