/*
 * Detects the vendor system by reading each known version property through reflection on
 * android.os.SystemProperties.get and taking the first one that is not blank. The name getter
 * returns that entry's name, or Android if none matches. The version getter returns that
 * property's value, or Build.VERSION.RELEASE if none matches.
 */
package com.zy.wxlt.utils

import android.os.Build

/**
 * Names the vendor system on top of Android and its version, read from the vendor's system properties.
 */
object WxltManufacturerOSUtils {

    // Vendor system name and the system property that holds its version, checked in this order
    private val vendorSystems = listOf(
        "HyperOS" to "ro.mi.os.version.name",
        "MIUI" to "ro.miui.ui.version.name",
        "HarmonyOS" to "hw_sc.build.platform.version",
        "EMUI" to "ro.build.version.emui",
        "ColorOS" to "ro.build.version.opporom",
        "OriginOS" to "ro.vivo.os.version",
        "One UI" to "ro.build.version.oneui"
    )

    fun getManufacturerOS(): String = findVendorSystem()?.first ?: "Android"

    fun getManufacturerOSVersion(): String =
        findVendorSystem()?.let { systemProperty(it.second) } ?: Build.VERSION.RELEASE.orEmpty()

    private fun findVendorSystem(): Pair<String, String>? =
        vendorSystems.firstOrNull { systemProperty(it.second).isNotBlank() }

    /**
     * Any failure yields an empty string, which findVendorSystem treats as not present. This
     * covers a missing class, a blocked reflective call, and a null result failing the String
     * cast.
     */
    private fun systemProperty(key: String): String = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String
    }.getOrDefault("")
}
