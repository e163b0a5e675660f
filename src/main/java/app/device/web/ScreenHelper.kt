/*
 * Computes status bar, navigation bar and notch heights in pixels, mostly from the application
 * context. getStatusBarHeight is the main entry: on API 28 and up it uses the top display cutout
 * inset. When that inset is zero, it walks a fixed order of vendor and feature checks, each tied
 * to its own height source, ending with 0. Navigation bar height is read from a dimension resource
 * only when hasNavigationBar agrees, and a system property can override that flag. Reflection
 * failures are swallowed and yield 0, false or null, so callers get a value rather than an
 * exception.
 */
package app.device.web

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.DisplayCutout
import android.view.ViewConfiguration
import app.codec.XorCipher.decodeBase64Xor
import com.google.lw.lxw.utils.PuActivityWxl
import com.google.lw.lxw.utils.PuBaseXApplication
import java.lang.reflect.InvocationTargetException

object ScreenHelper {
    private fun getStatusBarHeightRes(): Int {
        // Stays 0 when the application context is null or neither resource lookup below resolves.
        var result = 0
        val context = PuBaseXApplication.application
        if (null != context) {
            var resourceId = context.resources.getIdentifier(
                decodeBase64Xor("", ""), decodeBase64Xor("", ""),
                decodeBase64Xor("", "")
            )
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            } else {
                resourceId = context.resources.getIdentifier(
                    decodeBase64Xor("", ""), decodeBase64Xor("", ""),
                    decodeBase64Xor("", "")
                )
                if (resourceId > 0) result =
                    context.resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    private fun getSystemProperty(): String? {
        try {
            // Below KITKAT nothing is read, and any throwable during reflection also ends in null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val c = Class.forName(decodeBase64Xor("", ""))
                val get = c.getDeclaredMethod(decodeBase64Xor("", ""), String::class.java)
                get.isAccessible = true
                return get.invoke(null, decodeBase64Xor("", "")) as String
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun hasNavigationBar(context: Context): Boolean {
        val res = context.resources
        val resourceId = res.getIdentifier(
            decodeBase64Xor("", ""), decodeBase64Xor("", ""), decodeBase64Xor("", "")
        )
        // A zero id means the resource flag is absent, so the answer falls back to whether the
        // device lacks a permanent menu key.
        if (resourceId != 0) {
            val hasNav = res.getBoolean(resourceId)
            val navOverride = getSystemProperty()
            // The property can force the result either way; any other value, including null,
            // leaves the resource flag in charge.
            if (decodeBase64Xor("", "") == navOverride) {
                return false
            } else if (decodeBase64Xor("", "") == navOverride) {
                return true
            }
            return hasNav
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey()
        }
    }

    fun getNavigationBarHeight(): Int {
        val context: Context? = PuBaseXApplication.application
        var result = 0
        // Height is only looked up when hasNavigationBar reports a bar, so devices without one get
        // 0.
        if (null != context && hasNavigationBar(context)) {
            val res = context.resources
            val resourceId = res.getIdentifier(
                decodeBase64Xor("", ""),
                decodeBase64Xor("", ""),
                decodeBase64Xor("", "")
            )
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    private fun getSystemPropertyInt(name: String, context: Context?): Int {
        var result = 0
        // The reflective read runs only when isManufacturerMatch holds; elsewhere, and on each
        // caught exception, the result stays 0.
        if (isManufacturerMatch()) {
            try {
                val cls = context?.classLoader?.loadClass(
                    decodeBase64Xor("", "")
                )
                val get = cls?.getMethod(
                    decodeBase64Xor("", ""),
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
                result = get?.invoke(cls, name, 0) as Int
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun isFlagEnabled(): Boolean {
        val flag =
            getSystemPropertyInt(decodeBase64Xor("", "") , PuBaseXApplication.application.applicationContext)
        // Only exactly 1 counts as enabled; the 0 returned for non-matching devices or failed
        // reads does not.
        return flag == 1
    }

    private fun hasSystemFeatureFlag(): Boolean {
        val context: Context? = PuBaseXApplication.application
        return context?.packageManager?.hasSystemFeature(decodeBase64Xor("", "")) ?: false
    }

    fun hasReflectedFlag(): Boolean {
        try {
            val cls = PuBaseXApplication.application?.classLoader?.loadClass(
                decodeBase64Xor("", "")
            )
            val get = cls?.getMethod(
                decodeBase64Xor("", ""),
                Int::class.javaPrimitiveType
            )
            // The reflected method is called with 32, and its boolean is returned; any throwable
            // gives false.
            return get?.invoke(cls, 32) as Boolean
        } catch (ignored: Throwable) {
        }
        return false
    }

    private fun checkVendorNotchFlag(): Boolean {
        try {
            val classLoader = PuBaseXApplication.application?.classLoader
            val hwNotchSizeUtilClass = classLoader?.loadClass(
                decodeBase64Xor("", "")
            )
            val get = hwNotchSizeUtilClass?.getMethod(
                decodeBase64Xor("", "")
            )
            // Calls a no-argument method statically; a load or invoke failure gives false.
            return get?.invoke(hwNotchSizeUtilClass) as Boolean
        } catch (ignored: Throwable) {
        }
        return false
    }

    private fun getDisplayCutout(): DisplayCutout? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Needs a current activity with an attached window; if any link in the chain is
                // null, the result is null, which becomes a 0 inset.
                PuActivityWxl.activity?.window?.decorView?.rootWindowInsets?.displayCutout
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun getDisplayCutoutInsetTop(): Int {
        val cutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getDisplayCutout() else null
        return if (null != cutout) cutout.safeInsetTop else 0
    }

    private fun getReflectedNotchHeight(): Int {
        var result = 0
        try {
            val cls = PuBaseXApplication.application.classLoader?.loadClass(
                decodeBase64Xor("", "")
            )
            val get = cls?.getMethod(decodeBase64Xor("", ""))
            val obj = get?.invoke(cls) as IntArray
            // The reflected call returns a two-element size array; the second entry is the height
            result = if (obj.size == 2) obj[1] else 0
        } catch (ignored: Exception) {
        }
        return result
    }

    private fun getDensityFallbackHeight(): Int {
        val resources: Resources = Resources.getSystem()
        val density = resources.displayMetrics.density
        // Truncates toward zero: density 1.33 gives 42.56, returned as 42.
        return (density * 32.0f).toInt()
    }

    private fun getDefaultNavHeight(): Int {
        // A fixed pixel count, not scaled by density.
        return 80
    }

    private fun isManufacturerMatch(): Boolean {
        return decodeBase64Xor("", "") == Build.MANUFACTURER
    }

    // Prefers the display cutout inset, then falls back through the device-specific checks in order
    fun getStatusBarHeight(): Int {
        // A positive cutout inset wins outright; 0 also covers devices below API 28 or calls made
        // before an activity is available.
        val cutoutInset = getDisplayCutoutInsetTop()
        return if (cutoutInset > 0) {
            cutoutInset
        } else {
            // Branches are tested top to bottom, and the first true one picks the height source,
            // so their order sets priority. For example, a device passing both
            // checkVendorNotchFlag and hasSystemFeatureFlag gets the reflected notch height, not
            // 80.
            when  {
                isFlagEnabled() -> {
                    getStatusBarHeightRes()
                }

                checkVendorNotchFlag() -> {
                    getReflectedNotchHeight()
                }

                hasSystemFeatureFlag() -> {
                    getDefaultNavHeight()
                }

                hasReflectedFlag() -> {
                    getDensityFallbackHeight()
                }

                else -> {
                    0
                }
            }
        }
    }
}
