/*
 * Base fragment that restyles the host activity's window and system bars each time onUserVisible
 * runs, then calls onFragmentVisible for subclasses. Subclasses adjust that styling by overriding
 * hideNavigationBar and lightStatusBar. It also exposes one WxltViewModel shared across the
 * activity, and runWithLogin gates actions behind a login check.
 */
package com.zy.wxlt.fragment

import android.graphics.drawable.ColorDrawable
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.device.web.SystemUiHelper
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zy.wxlt.R
import com.zy.wxlt.dialog.WxltLoginDialog
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.getColorCtx
import com.zy.wxlt.viewmodel.WxltViewModel

open class WxltBaseFragment: PuFragmentTxwl() {
    open val hideNavigationBar: Boolean = false
    open val lightStatusBar: Boolean = false

    private var cachedViewModel: WxltViewModel? = null
    open val viewModel: WxltViewModel
        get() {
            // Scoped to requireActivity(), so all fragments in one activity share a single
            // WxltViewModel. The lookup runs once and is then cached, and it throws if the
            // fragment is not attached.
            if (cachedViewModel == null) {
                cachedViewModel = ViewModelProvider(requireActivity()).get(WxltViewModel::class.java)
            }
            return cachedViewModel!!
        }

    override fun onUserVisible() {
        super.onUserVisible()
        // Skipped when there is no activity, but onFragmentVisible below is still called.
        activity?.run {
            // show system ui
            SystemUiHelper.showSystemUi(this)
            SystemUiHelper.makeStatusBarTransparent(this)

            // Lets content draw behind the bars, and the colorBg background fills the area behind
            // the transparent bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.decorView.background = ColorDrawable(getColorCtx(this, R.color.colorBg))

            ImmersionBar.with(this@WxltBaseFragment)
                .statusBarColor(android.R.color.transparent)
                .fitsSystemWindows(true)
                .hideBar(
                    if (hideNavigationBar) BarHide.FLAG_HIDE_NAVIGATION_BAR else BarHide.FLAG_SHOW_BAR
                )
                .navigationBarColorInt(getColorCtx(this, R.color.transparent))
                .statusBarDarkFont(lightStatusBar)
                .init()
        }
        onFragmentVisible()
    }

    /** Called each time the fragment becomes visible to the user. */
    open fun onFragmentVisible() {}

    /**
     * Runs callback at once when the user is logged in. Otherwise it shows the login dialog on
     * childFragmentManager and runs the callback only if the dialog reports success, so a false
     * result drops it.
     */
    fun runWithLogin(callback: () -> Unit) {
        when {
            WxltUserManager.isLoggedIn() -> callback()
            else -> WxltLoginDialog.show(childFragmentManager) { success ->
                if (success) {
                    callback()
                }
            }
        }
    }
}
