/*
 * Checks, with native graphics so real pixels get drawn, that ProgressViXlwew paints the primary
 * colour over the loaded share of its width and leaves the rest transparent.
 */
package com.google.lw.lxw.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.zy.wxlt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressViXlwewTest {
    @Test
    fun drawsTheLoadedShareOfItsWidth() {
        val context = RuntimeEnvironment.getApplication()
        val view = ProgressViXlwew(context)
        view.layout(0, 0, 200, 4)
        view.setProgress(40)
        val bitmap = Bitmap.createBitmap(200, 4, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The filled edge must fall between x = 70 and x = 90, which brackets 80, 40 percent of
        // the 200-pixel width; y = 2 lies inside the 4-pixel height.
        assertEquals(context.getColor(R.color.colorPrimary), bitmap.getPixel(70, 2))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(90, 2))
    }
}
