/*
 * Hosts a web page in a WVJBWebView with a progress bar and a network-error panel. onFirstLoad
 * shows the progress bar, attaches WebProgressClient, installs an error-reporting WebViewClient
 * through WebViewHelper, and loads content built from argsKey and the fragment arguments. Tapping
 * the error panel repeats that load when a network is available. Load errors hide the web view and
 * show the panel, and WebProgressClient shows the web view again only when a load reaches 100 with
 * the panel hidden. Back presses on matching URLs are passed to a handler in the page.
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
import app.codec.XorCipher
import app.device.web.NetworkHelper
import app.device.web.WebViewHelper
import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "")
class WxltWebSecondFragment() : PuFragmentTxwl() {

    /**
     * Key passed with the fragment arguments to WebViewHelper.loadWithArguments on the first load
     * and on every retry.
     */
    private val argsKey = XorCipher.decodeBase64Xor("", "")

    inner class WebProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden, and any lower value, such as 40, just moves the bar. The
            // safe calls skip both once the fragment has no view.
            if (newProgress == 100) {
                this@WxltWebSecondFragment.view?.findViewById<ProgressViXlwew>(R.id.progressView)?.visibility = View.GONE
            } else {
                this@WxltWebSecondFragment.view?.findViewById<ProgressViXlwew>(R.id.progressView)?.setProgress(newProgress)
            }
            // Shows the web view again only after a load finishes with the error panel hidden, so
            // a failed load that showed the panel keeps the page hidden. Because of the && checks,
            // requireView runs only when the first check found a view.
            if (this@WxltWebSecondFragment.view?.findViewById<WVJBWebView>(R.id.webview)?.visibility == View.GONE && requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.GONE && newProgress == 100) {
                requireView().findViewById<WVJBWebView>(R.id.webview).visibility = View.VISIBLE
            }

            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        showLoading()
        initWebView()
        
        WebViewHelper.configureWebView(requireView().findViewById<WVJBWebView>(R.id.webview), object : WebViewClient() {
            // Both overloads lead to showNetError, since older Android versions call only the
            // errorCode form.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                showNetError()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                showNetError()
            }
        })
        
        // The load starts only after the WebViewClient is installed, so an error on the very first
        // request already reaches showNetError.
        WebViewHelper.loadWithArguments(requireView().findViewById<WVJBWebView>(R.id.webview), argsKey, arguments)

        setupNetErrorClick()
    }

    private fun setupNetErrorClick() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError)!!.setOnClickListener {
            if (NetworkHelper.isNetworkAvailable) {
                showLoading()
                WebViewHelper.loadWithArguments(requireView().findViewById<WVJBWebView>(R.id.webview), argsKey, arguments)
            } else {
                showToastRes(R.string.net_error_tryagain)
            }
        }
    }

    private fun initWebView() {
        // Skips setup when the fragment is not attached to a context.
        if (null == context) {
            return
        }

        WebViewHelper.setupChromeClient(this, requireView().findViewById<WVJBWebView>(R.id.webview), WebProgressClient())

        requireView().findViewById<WVJBWebView>(R.id.webview).settings.apply {
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    /**
     * Leaves the web view's visibility alone; WebProgressClient makes it visible again when the
     * load reaches 100.
     */
    fun showLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.GONE
        requireView().findViewById<ProgressViXlwew?>(R.id.progressView)?.visibility = View.VISIBLE
    }

    private fun showNetError() {
        requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility = View.VISIBLE
        requireView().findViewById<WVJBWebView>(R.id.webview).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.wxlt_pur_fragment_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WVJBWebView>(R.id.webview).destroy()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WVJBWebView>(R.id.webview).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WVJBWebView>(R.id.webview).onResume()
    }

    /**
     * When the URL contains the marker string, this returns true to consume back and lets the
     * page's handler decide. The fragment pops only if the reply matches the expected value. Other
     * URLs return false, so the caller handles back.
     */
    override fun handleBackPressed(): Boolean {
        val url = requireView().findViewById<WVJBWebView>(R.id.webview).url
        if (url != null && url.contains(XorCipher.decodeBase64Xor("", ""))){
            requireView().findViewById<WVJBWebView>(R.id.webview).callHandler(XorCipher.decodeBase64Xor("", ""), null) { result ->
                if (result == XorCipher.decodeBase64Xor("", "")) {
                    router.popBack()
                }
            }
            return true
        }
        return false
    }

}
