/*
 * A routed fragment that shows one web page in a bridge-enabled WebView, with a title bar, a
 * progress bar and a tap-to-retry error panel. On first load it looks up the views, sets up the
 * title bar and WebView, loads the page, then wires the retry action. Load errors swap the WebView
 * for the error panel, and a retry swaps them back only when the network is available. The WebView
 * follows the fragment's pause and resume, is destroyed with the view, and uses its own history
 * for back presses.
 */
package com.zy.wxlt.fragment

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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.lw.lxw.utils.ProgressViXlwew
import com.zy.wxlt.R
import app.codec.XorCipher
import app.device.web.NetworkHelper
import app.device.web.WebViewHelper
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_flavors/exam_calendar")
class WxltExamCalendarFragment: WxltBaseFragment() {

    /**
     * Decoded once when the fragment is constructed, then reused for the first load and for every
     * retry.
     */
    private val pageUrl = XorCipher.decodeBase64Xor("", "")

    private var webView: WVJBWebView? = null

    private var progressView: ProgressViXlwew? = null

    private var errorView: View? = null

    private fun setupTitleBar() {
        // 设置标题
        getView()?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.wxlt_exam_calendar_title)

        // 设置返回按钮
        getView()?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            router.popBack()
        }

        // 隐藏右侧按钮 fl_right
        getView()?.findViewById<FrameLayout>(R.id.fl_right)?.visibility = View.GONE
    }

    private fun setupWebView() {
        // Nothing is configured if the fragment has no context or initViews found no WebView.
        context?.let {
            webView?.let { web ->
                WebViewHelper.setupChromeClient(this, web, WebProgressClient())
                WebViewHelper.configureWebView(web, object : WebViewClient() {
                    // Any reported resource error switches to the error panel; the progress bar is
                    // left unchanged here.
                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        showErrorView()
                    }
                })
                web.settings.apply {
                    // Set after configureWebView runs, so these values win over anything that
                    // helper set for the same settings.
                    allowFileAccess = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
            }
        }
    }

    /**
     *  配置加载页面按钮事件
     */
    private fun setupRetryButton() {
        errorView?.setOnClickListener {
            // A retry restores the progress bar and WebView before reloading with the fragment
            // arguments; when offline it only shows a toast and keeps the error panel up.
            if (NetworkHelper.isNetworkAvailable) {
                progressView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                webView?.visibility = View.VISIBLE
                webView?.let { wv ->
                    WebViewHelper.loadUrlIfNeeded(wv, pageUrl, arguments)
                }
            } else {
                showToastRes(R.string.net_error_tryagain)
            }
        }
    }

    private fun initViews() {
        // Returns early before onCreateView has produced a view, so the three references stay null
        // and later steps skip their work.
        val view = getView() ?: return
        webView = view.findViewById(R.id.webview)
        progressView = view.findViewById(R.id.progressView)
        errorView = view.findViewById(R.id.clNetError)
    }

    /**
     * 显示错误视图，隐藏 WebView。
     */
    private fun showErrorView() {
        errorView?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        // Order matters: the views must be found before setup uses them, and the retry listener
        // needs errorView to be set already.
        initViews()
        setupTitleBar()
        setupWebView()
        webView?.let { wv ->
            WebViewHelper.loadUrlIfNeeded(wv, pageUrl, arguments)
        }
        setupRetryButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wxlt_fragment_exam_calendar_web, container, false)
    }

    override fun onDestroyView() {
        // Destroyed and cleared before super so the released WebView is not reached again through
        // this field.
        webView?.destroy()
        webView = null
        progressView = null
        errorView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * 处理返回键
     *
     * @return true 表示消费了事件
     */
    override fun handleBackPressed(): Boolean {
        // Returns false when there is no WebView or no page to go back to, so the caller handles
        // back itself.
        webView ?: return false
        if (webView!!.canGoBack()){
            webView!!.goBack()
            return true
        }
        return false
    }

    inner class WebProgressClient: WebChromeClient(){
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, 40 updates the bar and 100 hides it; nothing here makes the bar visible
            // again.
            if(newProgress == 100){
                progressView?.visibility = View.GONE
            }else{
                progressView?.setProgress(newProgress)
            }
            super.onProgressChanged(view, newProgress)
        }
    }
}
