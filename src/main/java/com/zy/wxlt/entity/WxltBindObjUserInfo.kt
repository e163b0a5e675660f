/*
 * Holds a matched user's avatar, nickname, phone and matched day count, filled by Gson from
 * snake_case JSON keys.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WxltBindObjUserInfo(
        @SerializedName("matched_user_headimgurl")
        val headImgUrl: String,
        @SerializedName("matched_user_nickname")
        val name: String,
        @SerializedName("matched_user_phone")
        val phone: String,
        @SerializedName("matched_day")
        val matchedDay: Int
)
