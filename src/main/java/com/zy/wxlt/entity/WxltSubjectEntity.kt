/*
 * Subject with a nullable id, name and list of sub-subject children.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

@Keep
data class WxltSubjectEntity(
    val id: Int? = null,
    val name: String? = null,
    val children: List<WxltSubSubjectEntity>? = null
)
