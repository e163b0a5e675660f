/*
 * Wraps an optional WebViewClient, forwarding some callbacks to it while deciding URL loading
 * itself. Both shouldOverrideUrlLoading overloads go through handleUrl, which swallows null,
 * empty, unparseable and non-network URLs. When rewriteUrls is off, handleUrl loads the URL itself
 * after passing it through WebViewHelper.ensureScheme. Page-finished events always reach the
 * delegate. Errors reach it only for the main frame, and the legacy error callback forwards only
 * below API 23. SSL errors are cancelled without asking the delegate.
 */
package app.device.web

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

class DelegatingWebViewClient(
    webviewclient: WebViewClient? = null,
    webhandler: Boolean
) :
    WebViewClient() {
    private val delegate: WebViewClient? = webviewclient
    /**
     * When true, handleUrl returns false for network URLs so the WebView loads them itself; when
     * false, the URL is loaded manually and true is returned.
     */
    private val rewriteUrls: Boolean = webhandler

    // Returns true when the load is handled here instead of by the WebView
    private fun handleUrl(urlString: String?, view: WebView?): Boolean {
        // Returning true for a missing URL stops the WebView from loading anything.
        if (urlString == null || urlString.isEmpty()) return true
        var uri: Uri? = null
        try {
            uri = Uri.parse(urlString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (uri == null) true else if (!URLUtil.isNetworkUrl(urlString)) true else {
            if (!rewriteUrls) {
                val rewritten = WebViewHelper.ensureScheme(urlString)
                view?.loadUrl(rewritten)
            }
            !rewriteUrls
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        delegate?.onPageFinished(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        val isForMainFrame =
            request != null && request.isForMainFrame
        // Failed subresources such as images are dropped, so the delegate only hears about the
        // page itself failing.
        if (isForMainFrame) {
            delegate?.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Cancelling aborts the load on any certificate error, and the delegate never sees it.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return handleUrl(request?.url?.toString(), view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(url, view)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val intercept = delegate?.shouldInterceptRequest(view, request)
        // A null from the delegate, or no delegate at all, falls back to the default, which lets
        // the WebView fetch the resource normally.
        return intercept ?: super.shouldInterceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // From API 23 the request-based overload handles errors, and its super call can route
        // main-frame errors back here, so returning avoids telling the delegate twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        delegate?.onReceivedError(view, errorCode, description, failingUrl)
    }
}
