/*
 * Holds notification and contact settings that Gson maps from snake_case JSON keys, and is
 * Serializable so it can be passed between components. Computed properties turn the raw integer
 * flags into booleans and replace zero or blank values with defaults.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zy.wxlt.utils.WxltTimeUtils

import java.io.Serializable

@Keep
data class WxltAllInfoSetting(
    @SerializedName("guardian_name")
    val guardianName: String,
    @SerializedName("guardian_phone")
    val guardianPhone: String,
    @SerializedName("guardian_sfz")
    val guardianSfz: String,
    @SerializedName("contact_name")
    val contactName: String,
    @SerializedName("contact_phone")
    val contactPhone: String,
    @SerializedName("contact_email")
    val contactEmail: String,
    @SerializedName("is_notify")
    val isNotify: Int,
    @SerializedName("is_notify_contact")
    val isNotifyContact: Int,
    @SerializedName("is_notify_guardian")
    val isNotifyGuardian: Int,
    @SerializedName("alarm_time")
    val alarmTime: Int,
    @SerializedName("notify_time")
    val notifyTime: String,
    @SerializedName("clock_in_time")
    val clockInTime: String
): Serializable {

    /**
     * Only the value 1 counts as enabled, so 2 or -1 read as false.
     */
    val notifyEnabled: Boolean get() = isNotify == 1

    val notifyContactEnabled: Boolean get() = isNotifyContact == 1

    val notifyGuardianEnabled: Boolean get() = isNotifyGuardian == 1

    /**
     * A zero alarmTime yields 48, and any other value, including a negative one, is returned
     * unchanged.
     */
    val alarmTimeCheck: Int get() {
        if (alarmTime == 0) {
            return 48
        }
        return alarmTime
    }

    /**
     * A value of only whitespace counts as empty and falls back to WxltTimeUtils.getCurrentDate(),
     * while " 08:00 " comes back as "08:00".
     */
    val clockInTimeCheck: String get() {
        val time = clockInTime.trim()
        if (time.isEmpty()) {
            return WxltTimeUtils.getCurrentDate()
        }
        return time
    }
}
