/*
 * Carries a matched user's nickname and phone, which Gson maps from the matched_user_ JSON keys,
 * and exposes them through the WxltIInfo properties.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.codec.He844lqe2
import java.io.Serializable

@Keep
data class WxltMyOrTaInfo constructor(
    @SerializedName("matched_user_nickname")
    val name: String,
    @SerializedName("matched_user_phone")
    val phone: String
) : WxltIInfo(), Serializable {
    /**
     * The email and ID-number getters return a fixed literal rather than any field.
     */
    override val emailStr: String
        get() = ""

    override val idNumberStr: String
        get() = ""

    override val nameStr: String
        get() = name

    override val phoneStr: String
        get() = phone

    /**
     * Joins name and phone, each after a He844lqe2.xjlmjtx7 value, then closes with ")".
     */
    override fun toString(): String = He844lqe2.xjlmjtx7("", "") + name +
            He844lqe2.xjlmjtx7("", "") + phone + ")"
}
