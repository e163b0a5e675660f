/*
 * Formats a count of seconds as an h:m:s string, and a millisecond timestamp as a date string
 * using a decoded pattern and the China locale.
 */
package com.zy.wxlt.utils

import app.codec.XorCipher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 将秒数格式化为 h:m:s。 */
fun Int.formatSecondsAsHms(): String {
    // Example: 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2, and sec 3725 - 3600 - 120 = 5.
    val hours = this / 3600
    val minutes = (this - hours * 3600) / 60
    val sec = this - hours * 3600 - minutes * 60
    // Values of 9 or less get a decoded prefix; larger values are used as they are.
    val h = if (hours > 9) hours.toString() else XorCipher.decode("", "") + hours
    val m = if (minutes > 9) minutes.toString() else XorCipher.decode("", "") + minutes
    val s = if (sec > 9) sec.toString() else XorCipher.decode("", "") + sec
    return "$h:$m:$s"
}

/** 同 [formatYmdHm]。 */
fun Long.formatYMDHS(): String = formatYmdHm()

/** 将毫秒时间戳格式化为日期字符串 */
fun Long.formatYmdHm(): String {
    // A new formatter is created on each call.
    val sdf = SimpleDateFormat(XorCipher.decode("", ""), Locale.CHINA)
    return sdf.format(Date(this))
}
