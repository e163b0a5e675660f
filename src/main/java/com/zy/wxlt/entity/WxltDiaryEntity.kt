package com.zy.wxlt.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
* @Description : 每日一练的记录表
*/
@Keep
data class WxltDiaryEntity(
        val collect:List<Int>,
        val is_finish_day:Int,
        val total_answer:Int,
        val week_answer:List<WxltWeekAnswer>
): Serializable
