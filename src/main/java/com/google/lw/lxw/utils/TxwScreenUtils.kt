/*
 * Conversions use the system display density. dp2px rounds to nearest, so 3dp at density 2.75
 * gives 8.25 + 0.5, truncated to 8.
 */
package com.google.lw.lxw.utils

import android.content.res.Resources

/**
 * dp 与 px 换算
 */
object TxwScreenUtils {

    /** 1dp 换算后的像素值 */
    val DP_ROUNDED: Float by lazy(DpRoundedInitializer)

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dp2px(dp: Int): Int = (dpToPx(dp.toFloat()) + 0.5f).toInt()
}
