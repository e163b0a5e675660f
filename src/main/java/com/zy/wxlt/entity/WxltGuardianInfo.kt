/*
 * Guardian details parsed by Gson from guardian_* keys and exposed through the shared WxltIInfo
 * accessors.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class WxltGuardianInfo(
    //监护人姓名
    @SerializedName("guardian_name")
    val name: String,

    //监护人电话
    @SerializedName("guardian_phone")
    val phone: String,

    //监护人身份证号
    @SerializedName("guardian_sfz")
    val idNumber: String
) : WxltIInfo(), Serializable {
    override val nameStr: String get() {
        return name
    }

    override val phoneStr: String get() {
        return phone
    }

    override val idNumberStr: String get() {
        return idNumber
    }

    /**
     * Guardians carry no email, so this returns an empty string, the same as the base default.
     */
    override val emailStr: String get() {
        return ""
    }
}
