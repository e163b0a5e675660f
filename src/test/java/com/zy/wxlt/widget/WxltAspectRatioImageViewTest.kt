/*
 * Checks that WxltAspectRatioImageView derives its height from an exact width and a
 * width-to-height ratio, whether the ratio comes from the widthRatio and heightRatio attributes or
 * from setAspectRatio.
 */
package com.zy.wxlt.widget

import android.view.View.MeasureSpec
import com.zy.wxlt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WxltAspectRatioImageViewTest {

    private fun measuredHeight(view: WxltAspectRatioImageView, width: Int): Int {
        // Height is left UNSPECIFIED, so the measured height can only come from the ratio.
        view.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    @Test
    fun heightFollowsTheWidthByTheRatio() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.widthRatio, "4")
            .addAttribute(R.attr.heightRatio, "3")
            .build()
        val view = WxltAspectRatioImageView(RuntimeEnvironment.getApplication(), attrs)
        // A width of 400 at 4:3 gives 400 * 3 / 4 = 300, and at 16:9 below it gives 400 * 9 / 16 =
        // 225.
        assertEquals(300, measuredHeight(view, 400))

        val set = WxltAspectRatioImageView(RuntimeEnvironment.getApplication())
        set.setAspectRatio(16, 9)
        assertEquals(225, measuredHeight(set, 400))
    }
}
