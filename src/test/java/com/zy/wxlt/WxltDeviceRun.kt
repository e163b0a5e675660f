/*
 * Drives the app's start-up under Robolectric and records each screen it reaches. run follows
 * started intents one activity at a time. For each activity it hands the window's decor view, and
 * every dialog still showing, to printTree for an indented text outline and to save for a PNG. The
 * optional agree tap happens before the next started intent is read, so it decides which activity,
 * if any, comes next.
 */
package com.zy.wxlt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app under Robolectric as a device would: the application class, then the manifest's launcher
 * activity, following the activities it starts. Prints each screen's window and dialog view trees with their
 * texts and saves a PNG of each under target/screens/. With -Dwxlt.agree=true it taps "agree" on the consent
 * dialog, as a user would. Not a test: run it with
 * `mvn -B -q test -Dtest=WxltDeviceRun -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WxltDeviceRun {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        // Besides ending when nothing more was started, the loop stops after four screens, so
        // activities that keep starting others cannot run on forever.
        while (intent != null && step < 4) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            step++
            println("\n=== screen $step: ${activityClass.name}")
            printTree(activity.window.decorView, "  ")
            save(activity.window.decorView, "screen$step-activity")
            // Robolectric keeps dismissed dialogs in its list of shown dialogs, hence the
            // isShowing filter.
            val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
            dialogs.forEachIndexed { i, dialog ->
                println("--- dialog: ${dialog.javaClass.name}")
                printTree(dialog.window!!.decorView, "  ")
                save(dialog.window!!.decorView, "screen$step-dialog$i")
            }
            if (System.getProperty("wxlt.agree") == "true") {
                dialogs.firstNotNullOfOrNull { it.findViewById<View>(R.id.tv_agree) }?.let {
                    println("(tap: agree)")
                    it.performClick()
                }
            }
            // Clearing the list stops this screen's dialogs from being dumped again on the next
            // screen.
            ShadowDialog.reset()
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Ids the resources cannot name make getResourceEntryName throw; runCatching turns that
        // into no "#id" instead of ending the dump.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun save(view: View, name: String) {
        runCatching {
            // A view that was never laid out has zero size, which createBitmap rejects. The return
            // leaves save itself, because the runCatching lambda is inline.
            if (view.width == 0 || view.height == 0) return
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("(saved ${file.path})")
        }.onFailure { println("(no picture: $it)") }
    }
}
