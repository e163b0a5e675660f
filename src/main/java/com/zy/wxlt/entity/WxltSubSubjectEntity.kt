/*
 * Serializable sub-subject record holding an id, name, parent id and URL.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WxltSubSubjectEntity(
    val id: Int,
    val name: String,
    val parent_id: Int,
    val url: String
) : Serializable
