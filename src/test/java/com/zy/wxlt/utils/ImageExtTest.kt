/*
 * Robolectric test of the download extension. It writes a small red PNG to a temp file and loads
 * it into a 40 by 40 ImageView, expecting true and a drawable. A path that does not exist must
 * report false. The callback arrives asynchronously, so waitFor polls for it.
 */
package com.zy.wxlt.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageExtTest {

    private fun imageView() = ImageView(RuntimeEnvironment.getApplication()).apply {
        layoutParams = ViewGroup.LayoutParams(40, 40)
    }

    /**
     * Polls for up to 10 seconds and drains the main looper every 20 ms so that posted callbacks
     * can run. On timeout it returns quietly, and the assertion after it fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadLoadsALocalImageAndReportsAMissingOne() {
        val file = File.createTempFile("image", ".png")
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val view = imageView()
        var loaded: Boolean? = null
        download(view, file.absolutePath) { loaded = it }
        waitFor { loaded != null }
        assertEquals(true, loaded)
        assertNotNull(view.drawable)

        var missing: Boolean? = null
        download(imageView(), File(file.parentFile, "no-such-image.png").absolutePath) { missing = it }
        waitFor { missing != null }
        assertEquals(false, missing)
    }
}
