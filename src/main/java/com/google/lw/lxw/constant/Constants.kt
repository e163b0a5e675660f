/*
 * Holds app-wide values: decoded strings computed once when the object is first used, a mutable
 * customName, and the app label and version name read lazily from the package manager.
 */
package com.google.lw.lxw.constant

import android.content.pm.PackageManager
import app.codec.XorCipher
import com.google.lw.lxw.utils.PuBaseXApplication

object Constants {
    const val DEFAULT_LIMIT = 1000
    val CONST_STRING_1 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_2 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_3 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_4 = XorCipher.decodeBase64Xor("", "")

    private val PRIVATE_CONST_STRING = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_5 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_6 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_7 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_8 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_9 = XorCipher.decodeBase64Xor("", "")

    val CONST_STRING_10 = XorCipher.decodeBase64Xor("", "")

    /**
     * Mutable and shared app-wide; it starts empty.
     */
    var customName: String = ""

    // 返回的是应用名称（label），读取失败时为空字符串
    private val appLabelLazy = lazy {
        try {
            PuBaseXApplication.application.packageManager.getPackageInfo(PuBaseXApplication.application.packageName, 0)
                .applicationInfo.loadLabel(PuBaseXApplication.application.packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Computed on the first read and then reused, so PuBaseXApplication.application must be set
     * before then.
     */
    val APP_LABEL: String by appLabelLazy

    /**
     * Unlike the label, no exception is caught here, so a failed package lookup propagates to
     * whoever first reads VERSION.
     */
    private val versionLazy = lazy {
        PuBaseXApplication.application.packageManager.getPackageInfo(PuBaseXApplication.application.packageName, 0).versionName
    }
    val VERSION: String by versionLazy
}
