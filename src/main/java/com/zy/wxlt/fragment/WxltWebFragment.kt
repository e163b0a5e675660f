/*
 * Shows a page whose address comes from the fragment arguments, in a WVJBWebView with an optional
 * back bar. onFirstLoad binds the views, enables JavaScript, keeps links in the view through
 * UrlOverrideClient, registers a bridge handler that pops the navigator, then loads the url. The
 * lateinit webView is set only there, so the lifecycle overrides need onFirstLoad to have run.
 */
package com.zy.wxlt.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R

import app.device.web.FragmentNavigator

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/flavor/web")
class WxltWebFragment : PuFragmentTxwl() {

    private lateinit var webView: WVJBWebView

    /**
     * Falls back to a codec value when the arguments or the key are missing.
     */
    private val url by lazy { arguments?.getString(app.codec.He844lqe2.xjlmjtx7("", "")) ?: app.codec.He844lqe2.xjlmjtx7("", "") }

    /**
     * Missing arguments or a missing key both mean the back bar is shown.
     */
    private val showBack by lazy { arguments?.getBoolean(app.codec.He844lqe2.xjlmjtx7("", ""), true) ?: true }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onFirstLoad() {
        super.onFirstLoad()
        view?.let { v ->
            val fl = v.findViewById<View>(R.id.fl)
            fl?.visibility = if (showBack) View.VISIBLE else View.GONE
            webView = v.findViewById<WVJBWebView>(R.id.webview)
            val ivBack = v.findViewById<View>(R.id.iv_back)
            ivBack?.setOnClickListener {
                router.popBack()
            }
        }
        // JavaScript must be on for the bridge handler; mixed content is refused, so a secure page
        // won't load insecure subresources.
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = UrlOverrideClient()
        webView.registerHandler(app.codec.He844lqe2.xjlmjtx7("", "")) { _, _ ->
            FragmentNavigator.popBack()
        }

        // The handler is registered before loading so the page can call it from the start.
        webView.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wxlt_fragment_web, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView.destroy()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * Every back press pops and is reported as consumed.
     */
    override fun handleBackPressed(): Boolean {
        router.popBack()
        return true
    }
}
