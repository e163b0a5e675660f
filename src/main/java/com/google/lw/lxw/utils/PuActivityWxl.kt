/*
 * Base activity that offers the current top fragment, found through FragmentNavigator, the first
 * chance at back presses and key events before falling back to default handling. It keeps a weakly
 * held static reference to the live instance and resets the navigator's state in both onCreate and
 * onResume. It also watches the back stack so that fragments are told about visibility changes
 * after a pop.
 */
package com.google.lw.lxw.utils

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.codec.XorCipher
import com.zy.wxlt.R
import app.device.web.FragmentNavigator
import com.gyf.immersionbar.ImmersionBar

open class PuActivityWxl : AppCompatActivity() {

    /**
     * Starts at 0, so the first back stack change, which can only be a push, is never mistaken for
     * a pop.
     */
    private var lastBackStackCount = 0  // 记录上一次的 backStack 数量

    lateinit var immersionBar: ImmersionBar  // 沉浸式状态栏

    fun initImmersionBar(isDarkFont: Boolean) {
        immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(isDarkFont, 0.3f)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(R.color.color_f7f7f7)
            .init()
    }

    /** 路由助手*/
    val mRouter = FragmentNavigator

    override fun onBackPressed() {
        val topFragment = mRouter.findTopFragment()
        var handler = topFragment?.handleBackPressed()
        // 调试用的日志文本，未输出
        XorCipher.decodeBase64Xor("", "")
        val message = XorCipher.decodeBase64Xor("", "") + topFragment + "    " + handler + "   "
        // A null result (no top fragment) or false both fall through to the default back handling.
        if (handler != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar(false)
        // 初始化 Activity 引用
        Companion.activity = this
        // 初始化 Router 状态
        mRouter.resetState(this)

        // 添加 backStack 监听器
        supportFragmentManager.addOnBackStackChangedListener {
            // 检查 backStack 是否发生 pop 操作（返回键或 popBackStack）
            if (supportFragmentManager.backStackEntryCount < lastBackStackCount) {
                // Both the newly exposed top fragment and the one beneath it are notified, since
                // each may have changed visibility.
                val topFragment = FragmentNavigator.findTopFragment()
                topFragment?.notifyVisibility()
                FragmentNavigator.fragmentBelow(topFragment)?.notifyVisibility()
            }
            // 更新上一次的 backStack 数量
            lastBackStackCount = supportFragmentManager.backStackEntryCount
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val topFragment = mRouter.findTopFragment()
        val handleBackPressed = topFragment?.onKey(keyCode, event)
        // 调试用的日志文本，未输出
        XorCipher.decodeBase64Xor("", "")
        val message = XorCipher.decodeBase64Xor("", "") + topFragment + "     " + handleBackPressed + "    " + keyCode
        // Returning true consumes the event. The navigator cache is cleared only when the top
        // fragment handled the key.
        if (handleBackPressed == true) {
            // 清缓存
            mRouter.clearCache()
        } else {
            // 递给父类处理
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // 确保在每次 Activity 恢复时更新引用
        Companion.activity = this
        // 重设 Router 状态
        mRouter.resetState(this)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Queued navigator actions run only here, after the fragments have resumed.
        FragmentNavigator.executePendingActions()
    }

    // 单例对象用于管理 Activity 实例
    companion object {
        /**
         * The companion's activity property reads from and writes to this holder.
         */
        private val activityRef = WeakRef<PuActivityWxl>()

        // 委托属性 activity
        var activity: PuActivityWxl? by activityRef
    }
}
