/*
 * Maps notification settings from JSON through Gson. The three flags are stored as Ints, and the
 * derived Boolean getters read them each time they are called.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.codec.He844lqe2

@Keep
data class WxltNotifySetting constructor(
    @SerializedName("is_notify")
    var isNotify: Int,
    @SerializedName("is_notify_contact")
    var isNotifyEmergency: Int,
    @SerializedName("is_notify_guardian")
    var isNotifyGuardian: Int,
    @SerializedName("notify_time")
    var notifyTime: String,
    @SerializedName("alarm_time")
    var alarmTime: Int
) {
    /**
     * Only 1 counts as enabled. For example, is_notify of 1 gives true, while 0, 2 or any other
     * value gives false. Because the fields are var, later changes show up at once.
     */
    val isNotifyEnabled: Boolean
        get() = isNotify == 1
    val isNotifyEmergencyEnabled: Boolean
        get() = isNotifyEmergency == 1
    val isNotifyGuardianEnabled: Boolean
        get() = isNotifyGuardian == 1

    /**
     * Lists the raw Int flags, not the Boolean getters, after He844lqe2.xjlmjtx7 values, then
     * closes with ")".
     */
    override fun toString(): String = He844lqe2.xjlmjtx7("", "") + isNotify +
            He844lqe2.xjlmjtx7("", "") + isNotifyEmergency +
            He844lqe2.xjlmjtx7("", "") + isNotifyGuardian +
            He844lqe2.xjlmjtx7("", "") + notifyTime +
            He844lqe2.xjlmjtx7("", "") + alarmTime + ")"
}
