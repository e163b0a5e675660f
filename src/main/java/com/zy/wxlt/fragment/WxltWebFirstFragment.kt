/*
 * Hosts a fixed page in a WVJBWebView with a progress view and a network-error panel, all fetched
 * through findViewCached. onFirstLoad shows progress, installs a progress chrome client and an
 * error web client via WebViewHelper, then loads the page. An error swaps the web view for the
 * panel; retrying hides the panel, and ProgressChromeClient reveals the page at 100. Back presses
 * on some pages go to a JS handler whose reply decides whether to pop.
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
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R

import app.device.web.NetworkHelper
import app.device.web.WebViewHelper

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "")
class WxltWebFirstFragment : PuFragmentTxwl() {

    /**
     * Read once when the fragment is constructed; every load and retry passes it, together with
     * the fragment arguments, to loadUrlIfNeeded.
     */
    private val url = app.codec.He844lqe2.xjlmjtx7("", "")

    private fun setupNetErrorClick() {
        (findViewCached(R.id.clNetError) as ConstraintLayout).setOnClickListener { onNetErrorRetryClick(it) }
    }

    /**
     * With no connection the error panel stays up and only a toast appears; with one, the panel is
     * hidden and the page reloaded.
     */
    private fun onNetErrorRetryClick(view: View) {
        if (NetworkHelper.isNetworkAvailable) {
            showLoading()
            WebViewHelper.loadUrlIfNeeded(findViewCached(R.id.webview) as WVJBWebView, url, arguments)
        } else {
            showToastRes(R.string.net_error_tryagain)
        }
    }

    /**
     * Leaves the web view's visibility unchanged; ProgressChromeClient shows it again when loading
     * finishes.
     */
    private fun showLoading() {
        (findViewCached(R.id.clNetError) as ConstraintLayout).visibility = View.GONE
        (findViewCached(R.id.progressView) as ProgressViXlwew?)?.visibility = View.VISIBLE
    }

    private fun showNetError() {
        (findViewCached(R.id.clNetError) as ConstraintLayout).visibility = View.VISIBLE
        (findViewCached(R.id.webview) as WVJBWebView).visibility = View.GONE
    }

    private fun setupWebView() {
        if (context == null) return
        WebViewHelper.setupChromeClient(this, findViewCached(R.id.webview) as WVJBWebView, ProgressChromeClient())
        (findViewCached(R.id.webview) as WVJBWebView).settings.apply {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        showLoading()
        setupWebView()
        // Both the request-based and the older error-code callbacks route to the same error panel,
        // so failures are caught on old and new API levels.
        WebViewHelper.configureWebView(findViewCached(R.id.webview) as WVJBWebView, object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                onLoadError()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onLoadError()
            }

        })

        // Loading comes after the web client is configured, so errors from the first request
        // already reach onLoadError.
        WebViewHelper.loadUrlIfNeeded(findViewCached(R.id.webview) as WVJBWebView, url, arguments)
        setupNetErrorClick()
    }

    private fun onLoadError() {
        showNetError()
    }

    // Hides the progress bar when loading completes and reveals the page if no error was shown.
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(webview: WebView, progress: Int) {
            if (progress == 100) {
                (findViewCached(R.id.progressView) as ProgressViXlwew?)?.visibility = View.GONE
            } else {
                (findViewCached(R.id.progressView) as ProgressViXlwew?)?.setProgress(progress)
            }

            // Example: progress 60 only sets the bar; at 100 the bar hides, and the page shows
            // only if it was hidden and the error panel is not, so after an error it stays hidden
            // until a retry clears the panel.
            if (findViewCached(R.id.webview) != null && (findViewCached(R.id.webview) as WVJBWebView).visibility == View.GONE && (findViewCached(R.id.clNetError) as ConstraintLayout).visibility == View.GONE && progress == 100) {
                (findViewCached(R.id.webview) as WVJBWebView).visibility = View.VISIBLE
            }
            super.onProgressChanged(webview, progress)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wxlt_pur_fragment_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (findViewCached(R.id.webview) as WVJBWebView).destroy()
        // The cache is cleared only after destroy, since the web view itself is fetched through
        // it.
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

    // On matching pages the back press is handed to the page's JS handler.
    override fun handleBackPressed(): Boolean {
        return if ((findViewCached(R.id.webview) as WVJBWebView).url?.contains(app.codec.He844lqe2.xjlmjtx7("", "")) == true) {
            (findViewCached(R.id.webview) as WVJBWebView).callHandler(app.codec.He844lqe2.xjlmjtx7("", ""), null) {
                onJsResult(it)
            }
            // The back press counts as consumed at once; the pop, if any, happens later in
            // onJsResult.
            true
        } else {
            false
        }
    }

    private fun onJsResult(it: Any?) {
        // Only a matching reply pops; any other value or null leaves the fragment open.
        if (it == app.codec.He844lqe2.xjlmjtx7("", "")) {
            router.popBack()
        }
    }
}
