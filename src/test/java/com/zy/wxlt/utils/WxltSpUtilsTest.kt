package com.zy.wxlt.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltSpUtilsTest {

    @Test
    fun timestampReadsZeroWhenUnsetOrRemoved() {
        assertEquals(0L, WxltSpUtils.getUsageStateApplyTimestamp())
        WxltSpUtils.setUsageStateApplyTimestamp(1234L)
        assertEquals(1234L, WxltSpUtils.getUsageStateApplyTimestamp())
        WxltSpUtils.setUsageStateApplyTimestamp(null)
        assertEquals(0L, WxltSpUtils.getUsageStateApplyTimestamp())
    }
}
