/*
 * Abstract application base that publishes itself through a static delegated property during
 * attachBaseContext, installs MultiDex, and initializes ARouter in onCreate. It also keeps a
 * running count of started activities through lifecycle callbacks that are registered in onCreate.
 */
package com.google.lw.lxw.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter

abstract class PuBaseXApplication : Application() {
    // 处于 started 状态的 Activity 数量
    var mActivityCount = 0

    // 初始化 Activity 生命周期回调
    private fun registerActivityCallbacks() {
        // Only the start and stop callbacks change state. The others are required by the interface
        // and left empty.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                mActivityCount++
            }

            override fun onActivityStopped(activity: Activity) {
                mActivityCount--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private val applicationRef = NonNullWeakRef<Application>()

        // 委托属性 application
        var application by applicationRef
    }

    override fun attachBaseContext(base: Context?) {
        // Assigned before anything else so that the application property is already set while the
        // base context is attached, earlier than onCreate.
        application = this
        super.attachBaseContext(base)
        // Called with the base context after super has attached it.
        MultiDex.install(base)
        // attachBaseContext会比 onCreate 更早执行
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
        // 注册 Activity 生命周期回调
        registerActivityCallbacks()
    }
}
