/*
 * Drives fragment navigation on one recorded activity, which resetState or handleNewIntent sets
 * and which the navigation and lookup calls read, returning early or returning null when none is
 * recorded. Fragments are resolved through ARouter from a route path plus a parameter map, and
 * parseQuery can build that map from a URL string. pushFragment layers fragments over
 * android.R.id.content on the back stack, while popBack, popBackStackTo and replaceFragment unwind
 * it. Shared state is a debounce timestamp that throttles pushes and a queue of pops deferred
 * while the manager's state is saved, which executePendingActions runs and clearCache discards.
 */
package app.device.web

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zy.wxlt.R
import app.codec.XorCipher
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.google.lw.lxw.utils.WeakRef
import java.io.Serializable
import java.net.URLDecoder
import kotlin.math.abs

/**
 * @描述 Fragment导航工具类
 */
object FragmentNavigator {
    // 当前Activity引用
    var currentActivity by WeakRef<AppCompatActivity>()

    // 延迟执行的回退操作队列
    private val pendingActions = mutableListOf<Runnable>()

    // 防抖时间戳
    var lastNavigationTime = 0L
    const val DEBOUNCE_MS = 500 // 500ms防抖时间

    /**
     * 添加Fragment并显示
     *
     * @param path Fragment路由地址
     * @param params 路由参数
     * @param withAnimation 是否带动画
     */
    fun pushFragment(path: String, params: Map<String, Any> = emptyMap(), withAnimation: Boolean = true) {
        val activity = currentActivity ?: return

        // The timestamp is written after this check but before the fragment is created, so an
        // unresolvable path still starts a new 500 ms window.
        val currentTime = System.currentTimeMillis()
        // Example: last push at 1000 ms, now 1300 gives 300 < 500 and the call is ignored, while
        // 1600 proceeds; with abs, a clock set back by less than 500 ms is throttled too.
        if (abs(currentTime - lastNavigationTime) < DEBOUNCE_MS) {
            return
        }

        // 开始事务
        val transaction = activity.supportFragmentManager.beginTransaction()

        // 防抖处理
        lastNavigationTime = System.currentTimeMillis()

        // 创建Fragment并设置到事务
        createFragment(path, params)?.let { fragment ->
            // 隐藏当前可见的Fragment，避免重叠
            activity.supportFragmentManager.fragments.forEach {
                // Hiding every visible fragment in the same transaction means popping this entry
                // reverses the hide and shows them again.
                if (it.isVisible) {
                    transaction.hide(it)
                }
            }

            transaction.add(android.R.id.content, fragment)
            // The entry is named by the route path, which is the name popBackStackTo and
            // replaceFragment's tag match against.
            transaction.addToBackStack(path)
            applyAnimations(withAnimation, transaction)

            // Committing allowing state loss avoids the exception after onSaveInstanceState, but
            // the transaction may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 创建Fragment实例
     */
    fun createFragment(path: String, params: Map<String, Any> = emptyMap()): Fragment? {
        // Any exception inside the block yields null, so callers skip their transaction instead of
        // crashing.
        return runCatching {
            // Each entry is put with the first matching branch, so order matters: String and List
            // values are caught before Serializable, a value that is both Serializable and
            // Parcelable goes as Serializable, and unmatched values are silently dropped.
            val postcard: Postcard = ARouter.getInstance().build(path)

            // 将 params 中所有的数据放到 postcard 中
            params.forEach { (key, value) ->
                when (value) {
                    is String -> postcard.withString(key, value)
                    is Int -> postcard.withInt(key, value)
                    is Boolean -> postcard.withBoolean(key, value)
                    is Long -> postcard.withLong(key, value)
                    is Float -> postcard.withFloat(key, value)
                    is Double -> postcard.withDouble(key, value)
                    is Short -> postcard.withShort(key, value)
                    is Bundle -> postcard.withBundle(key, value)
                    is List<*> -> {
                        // 根据列表首个元素的类型选择对应的 postcard 方法
                        if (value.isNotEmpty()) {
                            val firstElement = value[0]
                            // The list method is chosen only from the first element: [1, 2]
                            // becomes an integer list, a Parcelable first element a parcelable
                            // list, and anything else a string list.
                            when (firstElement) {
                                is Int -> postcard.withIntegerArrayList(key, ArrayList(value as List<Int>))
                                is Parcelable -> postcard.withParcelableArrayList(key, ArrayList(value as List<Parcelable>))
                                is String -> postcard.withStringArrayList(key, ArrayList(value as List<String>))
                                else -> postcard.withStringArrayList(key, ArrayList(value as List<String>))
                            }
                        } else {
                            // An empty list is still sent, as an empty string list, so the key
                            // exists at the destination.
                            postcard.withStringArrayList(key, ArrayList())
                        }
                    }
                    is Serializable -> postcard.withSerializable(key, value)
                    is Parcelable -> postcard.withParcelable(key, value)
                    else -> {} // 不做处理
                }
            }

            // The route's target instance is returned only when it is a Fragment; any other target
            // gives null.
            postcard.navigation() as? Fragment
        }.getOrNull()
    }

    /**
     * 执行回退操作
     */
    fun popBack() {
        // 检查Activity是否可用
        if (currentActivity?.isDestroyed == false) {
            // Runs only when an activity is recorded and not destroyed; popBackStack is queued by
            // the manager rather than applied immediately.
            currentActivity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun applyAnimations(withAnimation: Boolean = true, transaction: FragmentTransaction) {
        if (withAnimation) {
            // Argument order follows setCustomAnimations: enter, exit, pop enter, pop exit.
            transaction.setCustomAnimations(
                R.animator.wxlt_animator_s_enter,
                R.animator.wxlt_animator_s_exit,
                R.animator.wxlt_animator_e_enter,
                R.animator.wxlt_animator_e_exit
            )
        }
    }

    /**
     * 执行因状态已保存而延迟的回退操作
     */
    fun executePendingActions() {
        // Deferred pops run in the order they were queued, then the queue is emptied so none runs
        // twice.
        pendingActions.forEach { it.run() }
        pendingActions.clear()
    }

    /**
     * 获取最顶层的PuFragmentTxwl
     * @return 最顶层的PuFragmentTxwl，如果没有则返回null
     */
    fun findTopFragment(): PuFragmentTxwl? {
        val activity = currentActivity ?: return null
        val fragments = activity.supportFragmentManager.fragments
        // 从后向前查找
        for (i in fragments.size - 1 downTo 0) {
            // The last fragment in the manager's list is treated as the topmost, hence the reverse
            // scan.
            val fragment = fragments[i]
            if (fragment is PuFragmentTxwl?) {
                return fragment
            }
        }
        return null
    }

    /**
     * 记录当前Activity，Fragment导航都在它上面进行
     */
    fun resetState(activity: AppCompatActivity) {
        // Replaces any earlier activity; every later navigation call works on this one.
        currentActivity = activity
    }

    /**
     * 获取紧挨在 fragment 下面的PuFragmentTxwl
     */
    fun fragmentBelow(fragment: PuFragmentTxwl?): PuFragmentTxwl? {
        val fragments = currentActivity?.supportFragmentManager?.fragments ?: return null
        // A fragment not in the list gives -1, clamped to 0 below, so the result is null.
        val index = fragments.indexOf(fragment)
        // Example: list [A, B, C] and C at index 2 keeps [A, B] and returns the last of them of
        // that type.
        return fragments.take(maxOf(index, 0)).filterIsInstance<PuFragmentTxwl>().lastOrNull()
    }

    /**
     * 清除导航缓存：防抖时间戳与延迟的回退操作
     */
    fun clearCache() {
        // Zero lets the next push pass the debounce check at once.
        lastNavigationTime = 0L
        pendingActions.clear()
    }

    /**
     * Activity 收到新的 Intent 时，重新记录当前Activity
     */
    fun handleNewIntent(activity: AppCompatActivity) {
        resetState(activity)
    }

    /**
     * 查找可见的PuFragmentTxwl
     */
    fun findVisibleChild(parent: PuFragmentTxwl?): PuFragmentTxwl? {
        parent ?: return null
        // 从后向前遍历子Fragment
        parent.childFragmentManager.fragments.asReversed().forEach { fragment ->
            if (fragment is PuFragmentTxwl?) {
                // Children are checked newest first and the first visible match wins.
                if (fragment.isVisible) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * 从Fragment的path中解析出参数
     * @param url 完整的URL
     * @return 参数Map
     */
    fun parseQuery(url: String): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        // When the marker is missing indexOf gives -1, so +1 makes the query the whole URL.
        val query = url.substring(url.indexOf(XorCipher.decodeBase64Xor("", "")) + 1)
        if (url.contains(XorCipher.decodeBase64Xor("", ""))) {
            // In this branch the whole remainder after the second marker is stored, URL-decoded,
            // under one fixed key.
            val key = XorCipher.decodeBase64Xor("", "")
            val value = query.substring(
                query.indexOf(
                    XorCipher.decodeBase64Xor(
                        "",
                        ""
                    )
                ) + 1
            )
            params[key] = URLDecoder.decode(value)
        } else {
            // Otherwise the query is split into pairs, and each pair lacking either marker is
            // skipped.
            val pairs = query.split(XorCipher.decodeBase64Xor("", ""))
            for (pair in pairs) {
                if (pair.indexOf(XorCipher.decodeBase64Xor("", "")) == -1) continue
                if (pair.indexOf(XorCipher.decodeBase64Xor("", "")) == -1) continue

                // The type is the text between the two marker positions and picks how the value is
                // stored.
                val type = pair.substring(
                    pair.indexOf(
                        XorCipher.decodeBase64Xor(
                            "",
                            ""
                        )
                    ) + 1, pair.indexOf(XorCipher.decodeBase64Xor("", ""))
                )
                if (type == XorCipher.decodeBase64Xor("", "")) {
                    // The key is the text before the marker; this type stores the value
                    // URL-decoded.
                    params[pair.substring(
                        0,
                        pair.indexOf(XorCipher.decodeBase64Xor("", ""))
                    )] = URLDecoder.decode(
                        pair.substring(
                            pair.indexOf(
                                XorCipher.decodeBase64Xor(
                                    "",
                                    ""
                                )
                            ) + 1
                        )
                    )
                } else if (type == XorCipher.decodeBase64Xor("", "")) {
                    // This type stores the value as an Int, and a non-numeric value throws
                    // NumberFormatException out of parseQuery.
                    params[pair.substring(
                        0,
                        pair.indexOf(XorCipher.decodeBase64Xor("", ""))
                    )] = pair.substring(
                        pair.indexOf(
                            XorCipher.decodeBase64Xor(
                                "",
                                ""
                            )
                        ) + 1
                    ).toInt()
                } else {
                    // Any other type stores the raw, undecoded text.
                    params[pair.substring(
                        0,
                        pair.indexOf(XorCipher.decodeBase64Xor("", ""))
                    )] = pair.substring(
                        pair.indexOf(
                            XorCipher.decodeBase64Xor(
                                "",
                                ""
                            )
                        ) + 1
                    )
                }
            }
        }

        return params
    }

    /**
     * 仅回退到指定的Fragment标记
     * @param tagName Fragment的标记名
     * @param flags 标志位
     */
    fun popBackStackTo(tagName: String?, flags: Int = 0) {
        RuntimeException().fillInStackTrace()
        currentActivity?.let { activity ->
            var existTag = false
            // Scans the whole back stack for an entry named tagName; a null tagName matches
            // unnamed entries.
            for (i in 0 until activity.supportFragmentManager.backStackEntryCount) {
                if (activity.supportFragmentManager.getBackStackEntryAt(i).name == tagName) {
                    existTag = true
                }
            }

            var popBackTag = tagName
            var popBackFlag = flags
            // 标签不存在时回退到栈底的第一个记录
            if (existTag.not()
                && activity.supportFragmentManager.backStackEntryCount > 0
            ) {
                // A missing tag falls back to the bottom entry with the inclusive flag, which
                // clears the whole stack: for [a, b, c] and tag x, a and everything above it are
                // popped.
                popBackTag = activity.supportFragmentManager.getBackStackEntryAt(0).name
                popBackFlag = FragmentManager.POP_BACK_STACK_INCLUSIVE
            }
            // Popping while state is saved throws IllegalStateException, so the pop is queued for
            // executePendingActions.
            if (activity.supportFragmentManager.isStateSaved) {
                // 使用已保存的参数进行延迟操作
                pendingActions.add(Runnable {
                    // The resolved tag and flag are captured now, so the deferred pop does not
                    // rescan the stack.
                    activity.supportFragmentManager.popBackStack(popBackTag, popBackFlag)
                })
            } else {
                activity.supportFragmentManager.popBackStack(popBackTag, popBackFlag)
            }
        }
    }

    /**
     * Replaces the current page with the fragment at path, either as the base page or by unwinding
     * to tag and pushing.
     */
    fun replaceFragment(path: String, params: Map<String, Any> = emptyMap(), tag: String = "") {
        val activity = currentActivity ?: return

        // 创建Fragment并设置到事务
        createFragment(path, params)?.let { fragment ->
            if (activity.supportFragmentManager.backStackEntryCount == 0) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                // With an empty back stack the fragment replaces the container's content without a
                // back-stack entry, becoming the base page.
                transaction.replace(android.R.id.content, fragment)
                transaction.commitAllowingStateLoss()
            } else {
                if (tag.isEmpty()) {
                    // With a back stack but no tag nothing is changed, and the fragment created
                    // above is discarded.
                    return
                }
                popBackStackTo(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // 已回退，新页面必须压入，不受防抖限制
                lastNavigationTime = 0L
                // pushFragment resolves the path again, so a second instance is created and pushed
                // without animation.
                pushFragment(path, params, false)
            }
        }
    }
}
