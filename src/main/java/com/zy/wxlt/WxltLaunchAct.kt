/*
 * Shows a consent dialog on first launch and opens the main screen once the user agrees; later
 * launches go straight to the main screen. A shared-preferences boolean that defaults to true
 * records that the first launch is still pending, and only agreement in either dialog clears it.
 * Declining the first dialog opens a second one, and declining that closes this screen without
 * clearing the flag, so the dialog returns next time. Link clicks in either dialog route to a
 * labelled page and pass the click type.
 */
package com.zy.wxlt

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.codec.XorCipher
import com.alibaba.android.arouter.launcher.ARouter
import app.labels.StatusLabels
import com.zy.wxlt.dialog.WxltPressionAgainDialog
import com.zy.wxlt.dialog.WxltPressionDialog

class WxltLaunchAct : AppCompatActivity() {
    private var startTime = 0L

    /**
     * A fresh install has no stored value, so the default of true makes it count as a first
     * launch.
     */
    private fun isFirstLaunch(): Boolean =
        getSharedPreferences(XorCipher.decodeBase64Xor("", ""), Context.MODE_PRIVATE).getBoolean(
            XorCipher.decodeBase64Xor("", ""),
            true
        )

    internal fun markFirstLaunchDone() {
        getSharedPreferences(XorCipher.decodeBase64Xor("", ""), Context.MODE_PRIVATE).edit {
            putBoolean(XorCipher.decodeBase64Xor("", ""), false)
        }
    }

    private fun openLabelRoute(type: Int) {
        // Type 0 gets the default label, and any other value gets the theme label.
        val title =
            if (type == 0) StatusLabels.defaultLabel() else StatusLabels.themeLabel()
        ARouter.getInstance().build(XorCipher.decodeBase64Xor("", ""))
            .withString(XorCipher.decodeBase64Xor("", ""), title)
            .withInt(XorCipher.decodeBase64Xor("", ""), type).navigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFirstLaunch()) {
            startTime = SystemClock.elapsedRealtime()
            val dialog = WxltPressionDialog(this, 0)
            // The flag is cleared before navigating, so later launches skip the dialog.
            dialog.agreeCb = {
                dialog.dismiss()
                markFirstLaunchDone()
                navigateToMain()
            }
            // The first dialog stays shown and is passed on so that the second dialog's callbacks
            // can dismiss it.
            dialog.disAgreeCb = {
                showAgainDialog(dialog)
            }
            dialog.clickCb = {
                openLabelRoute(it)
            }
            dialog.show()
        } else {
            navigateToMain()
        }
    }

    /**
     * Agreeing here does the same as agreeing in the first dialog. Declining dismisses the first
     * dialog and finishes the activity with the flag still set.
     */
    private fun showAgainDialog(dialog: Dialog) {
        WxltPressionAgainDialog(this, 0).apply {
            agreeCb = {
                dialog.dismiss()
                markFirstLaunchDone()
                navigateToMain()
            }
            disAgreeCb = {
                dialog.dismiss()
                finish()
            }
            clickCb = {
                openLabelRoute(it)
            }
            closeCb = {
            }
        }.show()
    }

    /**
     * Finishing after starting the main screen removes this screen from the back stack, so Back
     * from the main screen does not return here.
     */
    internal fun navigateToMain() {
        startActivity(Intent(this@WxltLaunchAct, WxltMainActivity::class.java))
        finish()
    }
}
