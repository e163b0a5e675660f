/*
 * Serializable user profile for Gson, mapping nick_name to the mutable name and invitation_code to
 * invitationCode; only name and phone lack defaults.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WxltUserInfoEntity(
    val id: Int? = null,
    val avatar: String? = null,
    @SerializedName("nick_name")
    var name: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("invitation_code")
    val invitationCode: String ?= null, //邀请码
    val token: String ?= null //token
) : Serializable
