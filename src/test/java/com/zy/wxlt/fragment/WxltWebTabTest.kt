/*
 * Robolectric test of how the web tab handles loading and failure. WxltWebFirstFragment is
 * attached to WxltMainActivity, and the test then calls the WebView's chrome and page clients
 * directly through Robolectric's shadow, as a real load would. Progress 100 must hide the progress
 * view. A main-frame error must show the network-error layout and hide the WebView.
 */
package com.zy.wxlt.fragment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.zy.wxlt.R
import com.zy.wxlt.WxltMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class WxltWebTabTest {
    @Test
    fun failedPageShowsTheErrorViewAndFinishedLoadHidesTheProgressBar() {
        val page = WxltWebFirstFragment()
        val activity = Robolectric.buildActivity(WxltMainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = page.requireView()
        val webView = view.findViewById<WVJBWebView>(R.id.webview)
        // The request and the error are built by hand because the shadow WebView never loads a
        // page and so never produces real ones.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://example.com/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "offline"
        }

        shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressView).visibility)
        // On the WVJBWebView this is the BridgeClient wrapper, which forwards onReceivedError to
        // the client the fragment set.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.clNetError).visibility)
        assertEquals(View.GONE, webView.visibility)
    }
}
