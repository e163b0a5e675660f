/*
 * Pairs a category list with an integer list named collect.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

@Keep
data class WxltCategoryEntity(
        val list:List<WxltItemCategoryEntity>,
        val collect:List<Int>
)
