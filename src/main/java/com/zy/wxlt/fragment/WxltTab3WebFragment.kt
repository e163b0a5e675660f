/*
 * Hosts an H5 page in a JavaScript-bridge WebView inside a tab and answers two bridge handlers
 * with practice-statistics JSON and user-info JSON. A Room invalidation observer, the
 * subject-changed event, visibility changes and onResume all lead to refreshLearningDataCache.
 * That method reads the stats off the main thread, bumps dataVersion when the JSON text changes,
 * and hands off to reloadIfStale. reloadIfStale reloads the page only while the tab is visible and
 * the version has moved since the last load, or when forced. cachedJson and dataVersion are shared
 * by the refresh coroutine, the bridge handlers and the observer callback; onDestroyView
 * unregisters the observer before the WebView is destroyed.
 */
package com.zy.wxlt.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.lw.lxw.utils.ProgressViXlwew
import com.zy.wxlt.R
import com.zy.wxlt.eventbus.WxltHomeExamSubjectChangedEvent
import com.zy.wxlt.eventbus.WxltLoginSuccessEvent
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.codec.XorCipher
import app.device.web.NetworkHelper
import app.device.web.WebViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wendu.webviewjavascriptbridge.WVJBWebView
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

@Route(path = "/module_flavors/tab3_web")   // 注册路由
class WxltTab3WebFragment : WxltBaseFragment() {

    /**
     * webview and clNetError look the view up on every access through requireView, so they throw
     * if read while no view exists; progressView uses view? and yields null instead, which is why
     * its calls are null-safe.
     */
    private val webview: WVJBWebView get() = requireView().findViewById(R.id.webview)
    private val clNetError: ConstraintLayout get() = requireView().findViewById(R.id.clNetError)
    private val progressView: ProgressViXlwew? get() = view?.findViewById(R.id.progressView)

    /**
     * 学习进度 JSON 缓存，供 JSBridge 回调使用
     */
    private val cachedJson = AtomicReference(XorCipher.decodeBase64Xor("", ""))

    /** 学习数据变化时 dataVersion 自增，触发 H5 刷新 */
    private val dataVersion = AtomicLong(0)

    /** 上次加载页面时的 dataVersion，用于判断是否需要 reload */
    private var lastSeenVersion = -1L

    /** 可见状态 */
    private var visible = false

    /** 数据库 Observer 实例（fragment-level，一次注册） */
    private var learningDataObserver: androidx.room.InvalidationTracker.Observer? = null

    /**
     * 将做题统计转换为 JSON 字符串。
     */
    private fun buildProgressJson(stats: com.zy.wxlt.manager.WxltUserManager.PracticeStats): String {
        // correctRatioPercent is put as text with a trailing percent sign, so 85 becomes "85%";
        // the other three values go in raw, and a change in any of the four changes the string
        // that the refresh compares.
        return org.json.JSONObject().apply {
            put(XorCipher.decodeBase64Xor("", ""), stats.answeredCount)
            put(XorCipher.decodeBase64Xor("", ""), "${stats.correctRatioPercent}%")
            put(XorCipher.decodeBase64Xor("", ""), stats.wrongCount)
            put(XorCipher.decodeBase64Xor("", ""), stats.totalQuestions)
        }.toString()
    }

    /** URL 加时间戳参数，强制 WebView 绕过缓存每次重新加载 HTML */
    private fun appendCacheBuster(baseUrl: String): String {
        // Uses '&' when the URL already has a query and '?' otherwise, then appends a parameter
        // name and the current millisecond time, so loads a millisecond or more apart get
        // different URLs.
        return baseUrl + (if (baseUrl.contains('?')) '&' else '?') + XorCipher.decodeBase64Xor("", "") + System.currentTimeMillis()
    }

    /**
     * 注册 Room InvalidationTracker 观察器（一次注册，Fragment 生命周期内保留）。
     * 数据库表变化时刷新学习数据缓存。
     */
    private fun bindLearningDataObserver() {
        // Repeat calls do nothing until onDestroyView clears the field, so only one observer is
        // registered at a time.
        if (learningDataObserver != null) return
        learningDataObserver = object : androidx.room.InvalidationTracker.Observer(XorCipher.decodeBase64Xor("", ""), *arrayOf()) {
            override fun onInvalidated(tables: Set<String>) {
                // Skips work once the fragment is detached, and passes the current visibility so a
                // change only reloads a showing tab.
                if (!isAdded) return
                refreshLearningDataCache(visible)
            }
        }
        WxltUserProgressDbManager.db.invalidationTracker.addObserver(learningDataObserver!!)
    }

    /**
     * 在 IO 线程读取做题统计并更新缓存；数据变化时 dataVersion 自增，
     * 然后按需 reload WebView。
     */
    private fun refreshLearningDataCache(ifVisible: Boolean = false, force: Boolean = false) {
        // The coroutine is tied to the view lifecycle and cancelled with it; after withContext it
        // resumes on the main dispatcher, where reloadIfStale touches the WebView.
        viewLifecycleOwner.lifecycleScope.launch {
            val stats = withContext(Dispatchers.IO) { 
                    com.zy.wxlt.manager.WxltUserManager.getPracticeStats() 
            }
            val newJson = buildProgressJson(stats)

            val oldJson = cachedJson.getAndSet(newJson)
            // The version only moves when the text differs, so an invalidation that leaves all
            // four numbers unchanged causes no reload.
            if (oldJson != newJson) dataVersion.incrementAndGet()

            // With both defaults false this call only updates the cache.
            reloadIfStale(ifVisible, force)
        }
    }

    /**
     * 可见且 dataVersion 自上次加载后已变化（或 force）时 reload WebView。
     */
    private fun reloadIfStale(ifVisible: Boolean, force: Boolean) {
        // The visible field is checked again because visibility may have changed while the stats
        // were being read.
        if (!ifVisible || !visible) return
        val current = dataVersion.get()
        // Example: lastSeenVersion 3 and dataVersion 4 lead to a reload that records 4; a second
        // call at 4 does nothing unless force is true. lastSeenVersion starts at -1, so the first
        // visible check always loads.
        if (force || current != lastSeenVersion) { lastSeenVersion = current; loadWebPage() }
    }

    private fun loadWebPage() {
        // Any exception thrown by the load is discarded, so the refresh and login paths continue.
        showLoading()
        try {
            // Only this path adds the cache buster; onFirstLoad and onRetryClick load pageUrl
            // unchanged.
            WebViewHelper.loadUrlIfNeeded(webview, appendCacheBuster(pageUrl), arguments)
        } catch (e: Throwable) { }
    }

    /**
     * Returns without configuring when there is no context; the chrome client drives the progress
     * bar and shows the WebView again at 100.
     */
    private fun setupWebView() {
        // 处理Fragment未关联Context的情况
        context ?: return

        // 设置进度条
        WebViewHelper.setupChromeClient(this, webview, ProgressWebChromeClient())

        // 设置其他常用配置
        webview.settings.apply {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /**
     * 依次反射调用候选类的同名静态方法，返回第一个非空结果。
     */
    private fun callReflectiveStatic(methodName: String): String {
        val classNames = arrayOf(
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""))
        for (cn in classNames) {
            try {
                // getMethod finds a public method with no parameters and invoke(null) calls it
                // statically; a missing class or method, a thrown error, or a null or empty result
                // moves on to the next candidate, and "" is returned if none succeeds.
                val instance = Class.forName(cn).getMethod(methodName).invoke(null)
                val r = instance?.toString() ?: ""
                if (r.isNotEmpty()) return r
            } catch (_: Throwable) {
                continue
            }
        }
        return ""
    }

    val pageUrl: String
        get() = XorCipher.decodeBase64Xor("", "")

    /**
     * The two bridge handlers are registered before the first load, and the first cache refresh
     * uses default flags, so it fills the cache without reloading.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        showLoading()
        setupWebView()

        // 监听数据库变化，自动刷新学习数据
        bindLearningDataObserver()
        // 科目切换后刷新数据缓存
        WxltHomeExamSubjectChangedEvent.observe(this) {
            // Bumping here makes the next visible check see a new version even if the stats text
            // is unchanged; force = visible reloads a showing tab at once.
            dataVersion.incrementAndGet()
            refreshLearningDataCache(ifVisible = true, force = visible)
        }
        // 立即刷新数据缓存
        refreshLearningDataCache()

        // The request-based overload is also reported for sub-resources, not only the main page;
        // either overload switches to the error layout.
        WebViewHelper.configureWebView(webview, object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                onLoadError()
            }
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onLoadError()
            }
        })

        // JSBridge：返回学习进度 JSON
        webview
            .registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
                handleProgressRequest(data, callback)
            }
        // JSBridge：返回用户信息 JSON
        webview
            .registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
                handleUserInfoRequest(data, callback)
            }

        // 加载页面
        WebViewHelper.loadUrlIfNeeded(webview, pageUrl, arguments)

        bindRetryClick()

        // 监听登录成功：reload WebView
        WxltLoginSuccessEvent.observe(this) {
            // Reloads through loadWebPage, bypassing reloadIfStale, so lastSeenVersion is left as
            // it was.
            loadWebPage()
        }
    }

    override fun onUserInvisible() {
        visible = false
        super.onUserInvisible()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // visible is set after super, then the refresh reloads only if the version moved while the
        // tab was hidden.
        visible = true
        refreshLearningDataCache(ifVisible = true)
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
        // Passes the current visibility, so resuming while another tab is shown only refreshes the
        // cache.
        refreshLearningDataCache(ifVisible = visible)
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onDestroyView() {
        // Failures during removal are ignored; clearing the field lets bindLearningDataObserver
        // register again.
        learningDataObserver?.let {
            runCatching { WxltUserProgressDbManager.db.invalidationTracker.removeObserver(it) }
        }
        learningDataObserver = null
        super.onDestroyView()
        // 销毁 WebView
        webview.destroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wxlt_pur_fragment_webview, container, false)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /** 显示加载状态（隐藏错误页，显示进度条） */
    private fun showLoading() {
        // The WebView is not made visible here; the chrome client does that when progress reaches
        // 100.
        clNetError.setVisibility(View.GONE)
        progressView?.setVisibility(View.VISIBLE)
    }

    /** 网络错误：显示断网 UI，隐藏 WebView */
    private fun onLoadError() {
        clNetError.setVisibility(View.VISIBLE)
        webview.setVisibility(View.GONE)
    }

    /** 在 IO 线程查询统计并更新缓存后返回；失败时返回缓存数据 */
    private fun handleProgressRequest(data: Any?, callback: WVJBWebView.WVJBResponseCallback) {
        try {
            // runBlocking makes the bridge thread wait for the query. cachedJson is updated
            // without bumping dataVersion, so a later refresh that yields the same text does not
            // reload a page that already has it.
            val result = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                val stats = com.zy.wxlt.manager.WxltUserManager.getPracticeStats()
                val json = buildProgressJson(stats)
                cachedJson.set(json)
                json
            }
            callback.onResult(result)
        } catch (_: Exception) {
            // Any Exception answers with the last cached text.
            callback.onResult(cachedJson.get())
        }
    }

    /** 同步返回给 H5 的用户信息 JSON */
    private fun handleUserInfoRequest(data: Any?, callback: WVJBWebView.WVJBResponseCallback) {
        try {
            // Seven put calls: the subject id is written under two keys, the user id becomes ""
            // when there is no user, and one value is a fixed prefix joined with the token.
            val json = org.json.JSONObject().apply {
                put(XorCipher.decodeBase64Xor("", ""), WxltSpUtils.getHomeExamSubjectId())
                put(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))
                put(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", "") + com.zy.wxlt.manager.WxltUserManager.getToken())
                put(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))
                put(XorCipher.decodeBase64Xor("", ""), com.zy.wxlt.manager.WxltUserManager.getOrLoadCurrentUser()?.id?.toString() ?: "")
                put(XorCipher.decodeBase64Xor("", ""), callReflectiveStatic(XorCipher.decodeBase64Xor("", "")))
                put(XorCipher.decodeBase64Xor("", ""), WxltSpUtils.getHomeExamSubjectId())
            }.toString()
            callback.onResult(json)
        } catch (_: Exception) {
            // The fallback builds the JSON text by hand from a decoded prefix, the subject id and
            // a closing brace.
            callback.onResult(XorCipher.decodeBase64Xor("", "") + WxltSpUtils.getHomeExamSubjectId() + "}")
        }
    }

    /** 绑定网络错误页面的重试按钮 */
    private fun bindRetryClick() {
        clNetError.setOnClickListener { onRetryClick(it) }
    }

    /** 重试加载 */
    private fun onRetryClick(v: View) {
        // Retries only when the network is reported available; otherwise a toast is shown and the
        // error layout stays.
        if (NetworkHelper.isNetworkAvailable) {
            showLoading()
            // onLoadError hid the WebView; it reappears only when the chrome client reaches 100
            // with the error layout hidden.
            WebViewHelper.loadUrlIfNeeded(webview, pageUrl, arguments)
        } else {
            showToastRes(R.string.net_error_tryagain)
        }
    }

    /**
     * 操作返回键的时候调用
     * @return 返回true的话，表示此操作不需要再调用系统的默认操作了；返回false的话，则表示需要再调用系统的默认操作
     */
    override fun handleBackPressed(): Boolean {
        val curUrl = webview.getUrl()
        // When the current URL contains the marker, the page is asked through a bridge handler and
        // the route is popped only if its reply matches. True is returned either way, so the
        // system default does not run while waiting.
        if (curUrl != null && curUrl.contains(XorCipher.decodeBase64Xor("", ""))) {
            webview
            .callHandler(XorCipher.decodeBase64Xor("", ""), null) { response ->
                if (response == XorCipher.decodeBase64Xor("", "")) {
                    router.popBack()
                }
            }
            return true
        }

        return false
    }

    inner class ProgressWebChromeClient : WebChromeClient() {

        // 刷新进度条
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                progressView?.setVisibility(View.GONE)
            } else {
                progressView
                    ?.setProgress(newProgress)
            }
            // 进度 100 时若网络错误页和 WebView 都隐藏，则显示 WebView
            if (webview.visibility == View.GONE
                && clNetError.visibility == View.GONE
                && newProgress == 100) {
                // The WebView comes back only while the error layout is hidden, so an error
                // reported during the load keeps the error layout on screen.
                webview.setVisibility(View.VISIBLE)
            }
            super.onProgressChanged(view, newProgress)
        }
    }
}
