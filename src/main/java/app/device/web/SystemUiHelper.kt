/*
 * Adjusts an activity's window and decor-view flags to show or hide the system bars, enter
 * immersive mode, make the status bar transparent and switch the status bar between dark and
 * light. setStatusBarDarkMode tries three strategies in turn and stops at the first that reports
 * success. The first is a reflective call gated by isMiuiRom, the second a reflective edit of
 * LayoutParams fields below API 23, and the third the public light-status-bar flag from API 23.
 * isMiuiRom is computed once, on first use of the object, by reflection on a class named by
 * decoded strings.
 */
package app.device.web

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import app.codec.XorCipher

/**
 * UI/系统交互方法（状态栏、系统 UI 可见性等）。
 */
object SystemUiHelper {

    private const val LAYOUT_FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    /**
     * Immersive sticky set: hides both bars and lays content out behind them, and bars revealed by
     * a swipe hide again by themselves.
     */
    private val IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    /**
     * Holds the decor view's visibility from just before the last setSystemUiFlags call.
     */
    private var savedSystemUiVisibility = 0
    private var isMiuiRom = false

    /**
     * Runs once, on first access of the object. Any reflection failure, such as a missing class or
     * method or a null or non-String return, is caught and leaves isMiuiRom false.
     */
    init {
        try {
            val clazz = Class.forName(XorCipher.decodeBase64Xor("", ""))
            val method = clazz.getDeclaredMethod(
                XorCipher.decodeBase64Xor("", ""),
                String::class.java
            )
            // isMiuiRom becomes true only when the returned string equals the decoded expected
            // value.
            isMiuiRom = XorCipher.decodeBase64Xor(
                "",
                ""
            ) == method.invoke(clazz, XorCipher.decodeBase64Xor("", "")) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSystemUi(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = activity.window.decorView
        // Clears only these six bits and keeps every other visibility bit, such as the
        // light-status-bar bit, as it was.
        decorView.systemUiVisibility = (decorView.systemUiVisibility
            and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
            and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
            and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
            and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
            and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
            and View.SYSTEM_UI_FLAG_FULLSCREEN.inv())
    }

    fun applyImmersiveMode(activity: Activity) {
        // When ScreenHelper.hasReflectedFlag() is true, the current flags are left untouched.
        if (!ScreenHelper.hasReflectedFlag()) {
            setSystemUiFlags(activity, IMMERSIVE_FLAGS)
        }
    }

    fun makeStatusBarTransparent(activity: Activity) {
        val window = activity.window
        when {
            // From API 21 the window draws its own bar backgrounds, so translucency is dropped. A
            // transparent color plus the layout-behind flags then lets content show under the
            // status bar. The new bits are ORed into the existing visibility rather than replacing
            // it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                val visibility = window.decorView.systemUiVisibility
                val targetVisibility = visibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.decorView.systemUiVisibility = targetVisibility
            }
            // On API 19 and 20 only the translucent-status window flag is available. Below API 19
            // nothing happens.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun setStatusBarDarkMode(activity: Activity?, dark: Boolean): Boolean {
        if (activity == null) {
            return false
        }
        // Each later strategy runs only when the earlier ones returned false. A null activity
        // returns false at once.
        var result = setMiuiLightStatusBar(activity, dark)
        if (!result) {
            result = setFlymeLightStatusBar(activity, dark)
            if (!result) {
                result = setLightStatusBar(activity, dark)
            }
        }
        return result
    }

    fun setMiuiLightStatusBar(activity: Activity, dark: Boolean): Boolean {
        var result = false
        if (isMiuiRom) {
            val windowClass: Class<*> = activity.window.javaClass
            try {
                val layoutParamsCls = Class.forName(XorCipher.decodeBase64Xor("", ""))
                val field = layoutParamsCls.getField(XorCipher.decodeBase64Xor("", ""))
                val darkModeFlag = field.getInt(layoutParamsCls)
                val extraFlagField = windowClass.getMethod(
                    XorCipher.decodeBase64Xor("", ""),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                // The second argument always carries darkModeFlag and only the first changes: the
                // flag itself when dark, 0 when not. result turns true only if invoke returns
                // without throwing.
                val clear = if (dark) darkModeFlag else 0
                extraFlagField.invoke(activity.window, clear, darkModeFlag)
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun setFlymeLightStatusBar(activity: Activity, dark: Boolean): Boolean {
        var result = false
        // Runs only below API 23. From API 23 it returns false, so the chain moves on to
        // setLightStatusBar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val lp = activity.window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField(
                    XorCipher.decodeBase64Xor("", "")
                )
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField(
                    XorCipher.decodeBase64Xor("", "")
                )
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The bit is read with a null receiver, which works only for a static field. The
                // current value is read from this window's own attributes instance.
                val bit = darkFlag.getInt(null)
                val value = meizuFlags.getInt(lp)
                // Sets or clears just that bit. For example, value 0b0101 with bit 0b0010 gives
                // 0b0111 for dark, and 0b0101 stays unchanged for light.
                val newValue = if (dark) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, newValue)
                // Reassigning the attributes hands the edited LayoutParams back to the window,
                // which applies the change.
                activity.window.attributes = lp
                result = true
            } catch (e: Exception) {
                // ignore
            }
        }
        return result
    }

    /**
     * From API 23, dark sets the light-status-bar flag and false clears it, leaving other bits
     * alone. Below API 23 it returns false without touching anything.
     */
    fun setLightStatusBar(activity: Activity, dark: Boolean): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            result = true
        }
        return result
    }

    /**
     * Replaces the whole visibility with flags rather than ORing them in, after saving the old
     * value. Any throwable is swallowed, leaving the previous state.
     */
    private fun setSystemUiFlags(activity: Activity, flags: Int) {
        try {
            val decorView = activity.window.decorView
            savedSystemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = flags
        } catch (ignored: Throwable) {
        }
    }
}
