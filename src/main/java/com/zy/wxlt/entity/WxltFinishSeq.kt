/*
 * Serializable record of one answered question's chosen answer, correctness and number.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class WxltFinishSeq(
    val answer: String,  //回答的序号
    val is_correct: Int,  //是否正确
    val seq: Int  //题目序号
) : Serializable
