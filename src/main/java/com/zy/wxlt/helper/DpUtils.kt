package com.zy.wxlt.helper

import android.content.res.Resources

/**
 * dp 转 px
 */
object DpUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
