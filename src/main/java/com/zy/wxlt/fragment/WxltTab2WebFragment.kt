/*
 * Hosts a web page in a bridge-enabled WebView as a routed fragment tab. On first load it shows
 * the progress view, installs a progress-tracking chrome client and an error-reporting page
 * client, registers a bridge handler that replies with user data as JSON, then loads the page URL.
 * Either load error swaps the WebView for a tappable error panel whose click retries when the
 * network is up, and each login event reloads the page with a timestamp parameter. The WebView is
 * made visible again only by the chrome client at progress 100 while the error panel is hidden.
 * Back presses on matching URLs are handed to the page, which replies whether to pop the router.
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.lw.lxw.utils.ProgressViXlwew
import com.zy.wxlt.R
import com.zy.wxlt.eventbus.WxltLoginSuccessEvent
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.WxltSpUtils
import app.device.web.NetworkHelper
import app.device.web.WebViewHelper
import app.codec.He844lqe2
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_flavors/tab2_web")
class WxltTab2WebFragment: WxltBaseFragment() {
    /**
     * Order matters: setupWebView installs the chrome client first, and the URL is loaded only
     * after the bridge handler is registered, so the handler already exists when the page runs.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        showLoading()
        setupWebView()
        val webView = findViewCached(R.id.webview) as WVJBWebView
        WebViewHelper.configureWebView(webView, object : WebViewClient() {
            // Both the request-based and the older code-based error callbacks lead to
            // showNetError, so an error reported through either one hides the WebView.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                showNetError()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showNetError()
            }
        })
        (findViewCached(R.id.webview) as WVJBWebView).registerHandler(He844lqe2.xjlmjtx7("", "")) { data, callBack -> handleUserInfoRequest(data, callBack) }
        WebViewHelper.loadUrlIfNeeded(findViewCached(R.id.webview) as WVJBWebView, getPageUrl(), arguments)
        setRetryClickListener()
        // Every login success event triggers loadWebPage, which reloads with a fresh timestamp.
        WxltLoginSuccessEvent.observe(this,{ onLoginSuccess(it) })
    }

    /**
     * First load and retry use this decoded address unchanged, while login reloads add a timestamp
     * to it.
     */
    fun getPageUrl(): String {
        return He844lqe2.xjlmjtx7("", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wxlt_pur_fragment_webview, container, false)
    }

    /**
     * Every result is forwarded to WebViewHelper without filtering by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The WebView is destroyed while it can still be found through the view cache, and only then
     * is the cache cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (findViewCached(R.id.webview) as WVJBWebView).destroy()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        (findViewCached(R.id.webview) as WVJBWebView).onPause()
    }

    override fun onResume() {
        super.onResume()
        (findViewCached(R.id.webview) as WVJBWebView).onResume()
    }

    /**
     * On a matching URL the page, not Android, decides what back does: its reply goes to
     * onLogoutResult, so the back event is taken even if the page never pops. Otherwise false
     * leaves back handling to the caller.
     */
    override fun handleBackPressed(): Boolean {
        val webView = findViewCached(R.id.webview) as WVJBWebView
        val url = webView.getUrl()
        if (url != null && url.contains(He844lqe2.xjlmjtx7("", ""))) {
            webView.callHandler(He844lqe2.xjlmjtx7("", ""), null) { data -> onLogoutResult(data) }
            // 已交由网页处理，消费掉返回事件
            return true
        }
        return false
    }

    // 自定义WebChromeClient实现进度条显示
    inner class ProgressWebChromeClient: WebChromeClient() {
        /**
         * The WebView is restored only at progress 100 when both it and the error panel are GONE,
         * so a page that failed (WebView hidden, panel shown) stays hidden even after loading
         * finishes.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) { // 进度条更新
            if (newProgress == 100) { // 加载完成时隐藏进度条
                (findViewCached(R.id.progressView) as ProgressViXlwew?)?.visibility = View.GONE
            } else { // 加载过程中更新进度值
                (findViewCached(R.id.progressView) as ProgressViXlwew?)?.setProgress(newProgress)
            }
            // 加载完成且未显示网络错误页时显示WebView
            if ((findViewCached(R.id.webview) as WVJBWebView).getVisibility() == View.GONE && (findViewCached(R.id.clNetError) as ConstraintLayout).visibility == View.GONE && newProgress == 100) {
                (findViewCached(R.id.webview) as WVJBWebView).visibility = View.VISIBLE
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    // 将用户信息以JSON形式返回给网页
    private fun handleUserInfoRequest(data: Any?, callBack: WVJBWebView.WVJBResponseCallback) {
        // Any exception while building the JSON sends a fixed decoded fallback instead, so the
        // page callback always gets a reply.
        try {
            val j = JSONObject()
            j.put(He844lqe2.xjlmjtx7("", ""), WxltSpUtils.getHomeExamSubjectId())
            j.put(He844lqe2.xjlmjtx7("", ""), He844lqe2.xjlmjtx7("", ""))
            // The value is a decoded prefix joined with getToken(); string concatenation turns a
            // null token into the text null.
            j.put(He844lqe2.xjlmjtx7("", ""), He844lqe2.xjlmjtx7("", "") + WxltUserManager.getToken())
            // With no current user the id is an empty string rather than null.
            j.put(He844lqe2.xjlmjtx7("", ""), WxltUserManager.getOrLoadCurrentUser()?.id?.toString()?:"")
            // Empty when no candidate class returns a non-empty string for this method name.
            j.put(He844lqe2.xjlmjtx7("", ""), invokeStringProvider(He844lqe2.xjlmjtx7("", "")))
            j.put(He844lqe2.xjlmjtx7("", ""), He844lqe2.xjlmjtx7("", ""))
            callBack.onResult(j.toString())
        } catch (e: Exception) {
            callBack.onResult(He844lqe2.xjlmjtx7("", ""))
        }
    }

    private fun appendTimestamp(url: String): String {
        // A URL without a query gets "?", and one that already has "?" gets "&", followed by a
        // decoded parameter name and the current epoch millis, so each reload has a distinct URL.
        val separator = if (url.contains("?")) "&" else "?"
        return url + separator + He844lqe2.xjlmjtx7("", "") + System.currentTimeMillis()
    }

    // 依次反射调用候选类的同名静态方法，返回第一个非空结果
    private fun invokeStringProvider(methodName: String): String {
        val candidates = arrayOf(
            He844lqe2.xjlmjtx7("", ""),
            He844lqe2.xjlmjtx7("", ""),
            He844lqe2.xjlmjtx7("", "")
        )
        for (cls in candidates) {
            try {
                // invoke(null) succeeds only for static methods with no parameters; a missing
                // class or method, an instance method or a thrown error is swallowed and the next
                // candidate is tried, so array order sets priority.
                val result = Class.forName(cls).getMethod(methodName).invoke(null)
                if (result != null) {
                    val str = result.toString()
                    if (str.isNotEmpty()) return str
                }
            } catch (ignored: Throwable) {
            }
        }
        return ""
    }

    private fun setupWebView() { // WebView初始化
        // With no context the chrome client and settings are skipped, though onFirstLoad goes on
        // to configure and load the WebView.
        if (context == null) {
            return
        }
        WebViewHelper.setupChromeClient(this, findViewCached(R.id.webview) as WVJBWebView, ProgressWebChromeClient())
        var settings = (findViewCached(R.id.webview) as WVJBWebView).getSettings()
        settings.setAllowFileAccess(true)
        // LOAD_DEFAULT uses cached responses when HTTP cache headers allow it.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
    }

    private fun showLoading() { // 显示加载动画
        (findViewCached(R.id.clNetError) as ConstraintLayout).visibility = View.GONE
        (findViewCached(R.id.progressView) as ProgressViXlwew?)?.visibility = View.VISIBLE
    }

    private fun showNetError() { // 显示网络错误页
        (findViewCached(R.id.clNetError) as ConstraintLayout).visibility = View.VISIBLE
        (findViewCached(R.id.webview) as WVJBWebView).visibility = View.GONE
    }

    private fun onRetryClicked(view: View) { // 网络错误页点击重试
        // Retry reloads the plain URL without the timestamp; offline it only shows a toast and
        // leaves the error panel up.
        if (NetworkHelper.isNetworkAvailable) {
            showLoading()
            WebViewHelper.loadUrlIfNeeded(findViewCached(R.id.webview) as WVJBWebView, getPageUrl(), arguments)
        } else {
            showToastRes(R.string.net_error_tryagain)
        }
    }

    private fun setRetryClickListener() {
        (findViewCached(R.id.clNetError) as ConstraintLayout).setOnClickListener(View.OnClickListener { view -> onRetryClicked(view) })
    }

    /**
     * The event's Boolean is ignored, so any emission reloads the page.
     */
    private fun onLoginSuccess(success: Boolean?) { // 登录成功后重新加载页面
        loadWebPage()
    }

    private fun loadWebPage() { // 加载带时间戳的页面
        showLoading()
        // Load failures are swallowed, which leaves the progress view showing and the error panel
        // hidden.
        try {
            WebViewHelper.loadUrlIfNeeded(findViewCached(R.id.webview) as WVJBWebView, appendTimestamp(getPageUrl()), arguments)
        } catch (e: Throwable) {
        }
    }

    private fun onLogoutResult(data: Any?) { // 处理网页对返回键的回调结果
        // Only a reply equal to this decoded string pops the router; any other reply, null
        // included, keeps the page.
        if (data == He844lqe2.xjlmjtx7("", "")) {
            router.popBack()
        }
    }
}
