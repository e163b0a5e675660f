/*
 * Global helpers: a configurable loading dialog, dp to pixel conversion using the system display
 * density, color lookup, null-tolerant toasts, and a guardian notification built from values in
 * WxltSpUtils.
 */
package com.zy.wxlt.utils

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.codec.XorCipher
import app.feature.core.notification.NotificationHelper
import app.widget.core.dialog.loading.LoadingDialog

fun createLoadingDialog(
    context: Context,
    show: Boolean = true,
    cancelable: Boolean = false,
    canceledOnTouchOutside: Boolean = false
): LoadingDialog {
    val dialog = LoadingDialog(context)
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    // create() runs before the optional show(), so the dialog is built even when the caller shows
    // it later.
    dialog.create()
    if (show) {
        dialog.show()
    }
    return dialog
}

fun dp2px(dp: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
    // gives 27.5 + 0.5 = 28.
    return (dp * scale + 0.5f).toInt()
}

fun getColorCtx(context: Context, resId: Int) = ContextCompat.getColor(context, resId)

fun log(msg: String) {
    XorCipher.decodeBase64Xor("", "")
}

/**
 * Posts only when stored guardian info exists and the notification flag is on; otherwise it
 * returns silently. The text puts decoded fragments around the name and phone, and 1002 is passed
 * as the last argument.
 */
fun showGuardianInfoNotify(context: Context) {
    val guardianInfo = WxltSpUtils.getGuardianInfo()
    if (guardianInfo != null) {
        val showNotification = WxltSpUtils.isShowNotification()
        if (showNotification) {
            val notifyContent =
                XorCipher.decodeBase64Xor("", "") + guardianInfo.nameStr +
                        XorCipher.decodeBase64Xor("", "") + guardianInfo.phoneStr + XorCipher.decodeBase64Xor(
                    "",
                    ""
                )
            NotificationHelper.showNotification(
                context,
                notifyContent,
                "",
                1002
            )
        }
    }
}

fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    // A null message shows nothing.
    message?.let { Toast.makeText(this, it, duration).show() }
}
