/*
 * Base fragment that turns lifecycle events into visibility callbacks. onViewCreated and
 * setUserVisibleHint fire onFirstLoad once per view and then onVisibilityChanged, while
 * onHiddenChanged calls onUserVisible or onUserInvisible directly. The flags needsLazyLoad and
 * isVisibleNotified carry this state between calls, and resetState rearms them in onCreate and
 * again in onDestroyView, so a recreated view goes through its first load again. It also caches
 * looked-up views, takes the navigator from the host activity, pads a status layout by the status
 * bar height, and offers keyboard and toast helpers.
 */
package com.google.lw.lxw.utils

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import app.device.web.FragmentNavigator
import app.device.web.ScreenHelper
import com.alibaba.android.arouter.launcher.ARouter
import app.codec.XorCipher

abstract class PuFragmentTxwl : Fragment() {
    private var rootView: View? = null
    private var useCachedView = false
    private var needsLazyLoad = false
    private var isVisibleNotified = false

    /**
     * Maps a resource id to a view found under this fragment's root; onDestroyView clears it so
     * that no entries outlive their view.
     */
    var viewCache = mutableMapOf<Int, View>()

    /**
     * 可供子类 去重写
     */
    open fun onFragmentResumed() {}
    open fun handleBackPressed(): Boolean = false
    open fun onKey(keyCode: Int, event: KeyEvent?): Boolean = false
    open fun onFirstLoad() {}

    /**
     * 用户可见状态切换回调
     */
    open fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            onUserVisible()
        } else {
            onUserInvisible()
        }
    }

    /**
     * 按当前的显示状态重新分发可见性回调
     */
    fun notifyVisibility() {
        // Visible only when the fragment is added and not hidden, so a shown tab that was hidden
        // with hide() reports false.
        onVisibilityChanged(isVisible && !isHidden)
    }

    /**
     * Looks each id up once and then serves it from viewCache; it returns null, without caching,
     * when there is no view yet or no match.
     */
    fun findViewCached(resId: Int): View? {
        var cached = viewCache[resId]
        if (cached == null) {
            cached = view?.findViewById<View>(resId) ?: return null
            viewCache[resId] = cached
        }
        return cached
    }
    fun clearViewCache() = viewCache.clear()
    /**
     * Rearms the one-time first load and clears the notified flag so that the next view takes the
     * first-visible path again.
     */
    private fun resetState() {
        needsLazyLoad = true
        isVisibleNotified = false
        rootView = null
        useCachedView = true
    }

    lateinit var router: FragmentNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 向下转型  得到绑定的activity的Router对象
        if (context is PuActivityWxl) {
            router = (context as PuActivityWxl).mRouter
        }
        // Lets ARouter fill this fragment's annotated fields.
        ARouter.getInstance().inject(this)
        resetState()
    }

    open fun logLifecycle() {
        XorCipher.decode("", "")
        javaClass.simpleName + XorCipher.decode("", "")
    }
    /**
     * 用户可见时调用
     */
    open fun onUserVisible() {
        XorCipher.decode("", "")
        javaClass.simpleName + XorCipher.decode("", "")
    }

    /**
     * 用户不可见时调用
     */
    open fun onUserInvisible() {
        XorCipher.decode("", "")
        javaClass.simpleName + XorCipher.decode("", "")
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        XorCipher.decode("", "")
        javaClass.simpleName + XorCipher.decode("", "")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 当 Fragment 从隐藏转为显示时
        if (!hidden) {
            onUserVisible()
            // Only the transition to shown also runs onFragmentResumed; hiding calls
            // onUserInvisible, which also hides the keyboard.
            onFragmentResumed() // 额外调用自定义的恢复逻辑
        }else{
            onUserInvisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 避免重复初始化
        if (rootView == null) {
            rootView = view
            // 首次可见触发
            if (userVisibleHint) {
                if (needsLazyLoad) {
                    onFirstLoad()
                    needsLazyLoad = false
                }
                onVisibilityChanged(true)
                isVisibleNotified = true
            }
        }

        // After resetState, useCachedView is true and rootView has just been set to view, so the
        // same view is passed on; the fallback covers a null rootView.
        val finalView = if (useCachedView) rootView else view
        super.onViewCreated(finalView ?: view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // 视图未初始化时跳过
        if (rootView == null) return

        // 首次可见触发
        if (needsLazyLoad && isVisibleToUser) {
            onFirstLoad()
            needsLazyLoad = false
        }

        // 可见性回调
        if (isVisibleToUser) {
            onVisibilityChanged(true)
            isVisibleNotified = true
        } else if (isVisibleNotified){
            isVisibleNotified = false
        onVisibilityChanged(false)
    }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val idName = XorCipher.decode("", "")
        val resourceId = resources.getIdentifier(idName, XorCipher.decode("", ""), context?.packageName)
        // 获取视图
        val statusLayout = view?.findViewById<View>(resourceId)
        // 只为有值的layout来设置
        statusLayout?.let {
            // A height of zero or less leaves the padding untouched; otherwise only the top
            // padding is replaced and the other sides are kept.
            val statusBarHeight = ScreenHelper.getStatusBarHeight()
            if (statusBarHeight > 0) { // 确保高度有效
                it.setPadding(
                    it.paddingLeft,
                    statusBarHeight,
                    it.paddingRight,
                    it.paddingBottom
                )}
            }
    }

    open fun hideKeyboard() {
        // Uses this fragment's window token and does nothing when the fragment is detached from an
        // activity.
        activity?.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showToast(toast: String?, duration: Int = Toast.LENGTH_SHORT) {
        // Null text shows nothing.
        if (toast != null) {
            Toast.makeText(activity, toast, duration).show()
        }
    }

    fun showToastRes(resId: Int) {
        showToast(resources.getString(resId))
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view and its window token still exist, before super
        // tears the view down.
        hideKeyboard()
        super.onDestroyView()
        resetState()
        clearViewCache()
    }
}
