/*
 * Small View and TextView helpers: visibility toggles, HTML parsing that picks the Html API by SDK
 * level, strike-through toggling, and a click listener that drops clicks arriving too soon after
 * the last accepted one.
 */
package com.zy.wxlt.utils

import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView

/**
 * This timestamp is file-level and shared by every view using setOnNoDoubleClickListener, so a
 * click on one view also blocks other such views for 1500 ms.
 */
private var lastClickTime = 0L
private const val MIN_CLICK_DELAY_TIME = 1500

internal fun View.gone() {
    this.visibility = View.GONE
}

internal fun parseHtmlText(htmlText: String?): Spanned {
    val safe = htmlText.orEmpty()
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(safe, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(safe)
    }
}

fun View.setOnNoDoubleClickListener(listener: () -> Unit) {
    // 点击事件监听
    this.setOnClickListener {
        // The check is strict. If the last click was at 10000 and this one is at 11500, the gap of
        // 1500 is not greater than 1500, so the click is dropped. A click at 11501 would run the
        // listener.
        val currentTime = SystemClock.elapsedRealtime() // 获取从开机到现在的时间
        // 如果点击事件间隔大于最小值，执行listener
        // 如果点击事件间隔小于最小值，则丢弃事件
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // 更新上次点击的时间
            lastClickTime = currentTime
            // The timestamp is updated before the listener runs, so a new window starts even if
            // the listener throws.
            listener()
        }
    }
}


internal fun TextView.setStrikeThrough(isAdd: Boolean) {
    paint.isStrikeThruText = isAdd
    invalidate()
}


internal fun View.visible() {
    this.visibility = View.VISIBLE
}
