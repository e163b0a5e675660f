/*
 * Holds one emergency contact that Gson fills from contact_name, contact_phone and contact_email,
 * and exposes the three values through the nameStr, phoneStr and emailStr properties it overrides
 * from WxltIInfo.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class WxltEmergencyInfo(
    //紧急联系人姓名
    @SerializedName("contact_name")
    val name: String,

    //紧急联系人电话
    @SerializedName("contact_phone")
    val phone: String,

    //紧急联系人邮箱
    @SerializedName("contact_email")
    val email: String
) : WxltIInfo(), Serializable {
    override val nameStr: String get() = name

    override val phoneStr: String get() = phone

    override val emailStr: String get() = email
}
