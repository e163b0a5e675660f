/*
 * Both the request-based and the string-based override callbacks reload the target URL into the
 * calling view themselves.
 */
package com.zy.wxlt.fragment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Keeps every navigation inside the same web view.
class UrlOverrideClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null) {
            if (request.url != null) {
                view?.loadUrl(request.url.toString())
            }
        }

        // Returning true makes the view skip its own loading, since loadUrl above already started
        // it.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            view?.loadUrl(url)
        }
        return true
    }

}
