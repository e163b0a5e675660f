/*
 * Hosts the main screen. On create it makes the status bar transparent, turns on immersive mode,
 * pushes an initial fragment through mRouter and then has ARouter inject fields. New intents are
 * handed to mRouter. Resources are pinned to the default configuration, and finishing skips the
 * exit animation.
 */
package com.zy.wxlt

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import app.codec.XorCipher
import com.alibaba.android.arouter.launcher.ARouter
import app.device.web.SystemUiHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.lw.lxw.utils.PuActivityWxl

@Route(path = "/main/mainActivity")
class WxltMainActivity : PuActivityWxl() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiHelper.makeStatusBarTransparent(this)
        SystemUiHelper.applyImmersiveMode(this)
        mRouter.pushFragment(XorCipher.decodeBase64Xor("", ""))
        ARouter.getInstance().inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mRouter.handleNewIntent(this)
    }

    // Always resolve resources against the default configuration
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration = Configuration()
        // setToDefaults resets values such as the font scale to 1. Updating on every call keeps
        // the system text-size setting from changing layouts.
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the activity with no transition.
        overridePendingTransition(0, 0)
    }
}
