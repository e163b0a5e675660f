/*
 * Holds a phone status snapshot that Gson maps from JSON, with battery, screen time, unlock count
 * and network name, and no derived logic.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.codec.He844lqe2

@Keep
data class WxltPhoneInfo constructor(
    @SerializedName("phone_battery")
    val phoneBattery: Int,
    @SerializedName("screen_time")
    val screenTime: Int,
    @SerializedName("unlock_counts")
    val unlockCounts: Int,
    @SerializedName("network_name")
    val networkName: String
) {
    /**
     * Appends the four fields in declaration order after He844lqe2.xjlmjtx7 values, then closes
     * with ")".
     */
    override fun toString(): String = He844lqe2.xjlmjtx7("", "") + phoneBattery +
            He844lqe2.xjlmjtx7("", "") + screenTime +
            He844lqe2.xjlmjtx7("", "") + unlockCounts +
            He844lqe2.xjlmjtx7("", "") + networkName + ")"
}
