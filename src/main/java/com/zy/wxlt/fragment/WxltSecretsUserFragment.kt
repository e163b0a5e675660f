/*
 * Shows a web page inside a fragment. url is filled from the fragment's arguments by the matching
 * $$ARouter$$Autowired injector. onFirstLoad sets up the WebView and loads url, and both the back
 * icon and the system back press pop this route.
 */
package com.zy.wxlt.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.databinding.WxltFragmentMineSecretsBinding
import kotlin.jvm.JvmField

/**
 * In-app page that shows [url] (user agreement / privacy policy) in its WebView; back closes it.
 * The fragment twin of WxltWebViewActivity, registered in the `main` route table.
 */
class WxltSecretsUserFragment : PuFragmentTxwl() {

    @Autowired
    @JvmField
    var url: String = ""

    private lateinit var binding: WxltFragmentMineSecretsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WxltFragmentMineSecretsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.backIcon.setOnClickListener { router.popBack() }
        // DOM storage, JavaScript and script-opened windows are enabled before loadUrl, so the
        // first page load already runs with them.
        binding.contentWebView.settings.apply {
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
        }
        binding.contentWebView.webChromeClient = WebChromeClient()
        binding.contentWebView.webViewClient = UrlOverrideClient()
        binding.contentWebView.loadUrl(url)
    }

    /**
     * Pops the route itself, then returns true to report the back press as handled.
     */
    override fun handleBackPressed(): Boolean {
        router.popBack()
        return true
    }
}
