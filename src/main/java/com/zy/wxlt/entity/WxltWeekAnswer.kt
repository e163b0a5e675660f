/*
 * Serializable per-day answer record within a week, where only answer is mutable and may be null.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WxltWeekAnswer(
    val week: String,
    val dayNum: Int,
    var answer: String? = "",
    val day: String,
    val is_correct: Int,
    val seq: Int
) : Serializable
