/*
 * Holds one exercise question or option row, with mutable answer-correctness and selection state.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

@Keep
data class WxltExerciseItemEntity(
    val index: String?,  //题目序号
    val content: String?,  //题目内容或选项内容
    var correct: Int? = null,  //是否回答正确
    var isSelected: Boolean = false  //是否选中过这个选项
)
