/*
 * Holds one category's item sequences. The three seq lists default to empty lists, while collect
 * and unknow_seq default to null, so only those two need null checks.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import app.codec.He844lqe2
import java.io.Serializable

@Keep
data class WxltItemCategoryEntity constructor(
    val collect: List<Int>? = null,
    val category_name: String? = null,
    val finish_seq: List<WxltFinishSeq> = listOf(),
    val single_seq: List<Int> = listOf(),
    val multi_seq: List<Int> = listOf(),
    val unknow_seq: List<Int>? = null
) : Serializable {
    /**
     * Appends each field, in declaration order, after a value from He844lqe2.xjlmjtx7, then closes
     * with ")".
     */
    override fun toString(): String = He844lqe2.xjlmjtx7("", "") + collect +
            He844lqe2.xjlmjtx7("", "") + category_name +
            He844lqe2.xjlmjtx7("", "") + finish_seq +
            He844lqe2.xjlmjtx7("", "") + single_seq +
            He844lqe2.xjlmjtx7("", "") + multi_seq +
            He844lqe2.xjlmjtx7("", "") + unknow_seq + ")"
}
