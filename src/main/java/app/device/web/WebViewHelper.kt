/*
 * Configures a WVJBWebView, loads URLs into it and routes its file-chooser requests through a
 * fragment's activity result. FileChooserClient stores the page's callback in the shared
 * filePathCallback and starts a chooser with FILE_CHOOSER_REQUEST_CODE. The host must then forward
 * its activity result to handleActivityResult, which delivers the chosen URIs and clears the
 * callback. configureWebView sets rendering and media options, wraps the caller's WebViewClient
 * and registers four JavaScript bridge handlers under decoded names. Only one chooser callback is
 * held at a time, so a newer request replaces one still waiting.
 */
package app.device.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import app.codec.XorCipher

import org.json.JSONObject

import wendu.webviewjavascriptbridge.WVJBWebView

object WebViewHelper {
    /**
     * Shared by startFileChooser and handleActivityResult; results reach the page only because the
     * two match.
     */
    private const val FILE_CHOOSER_REQUEST_CODE = 11000
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun setupChromeClient(
        fragment: Fragment,
        webView: WVJBWebView,
        chromeClient: WebChromeClient
    ) {
        // The wrapper forwards only progress updates to chromeClient. Other chromeClient callbacks
        // are not reached through it.
        webView.setWebChromeClient(FileChooserClient(fragment, chromeClient))
    }

    fun handleActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?): Boolean {
        // Returns false for a null or different request code, leaving the result to the caller.
        // True means the result was consumed, even when no callback was waiting.
        if (requestCode == null || requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return false
        }
        val cb = filePathCallback
        if (cb != null) {
            // On RESULT_OK a null parse becomes an empty array. Any other or null resultCode sends
            // null, which tells the WebView the chooser was dismissed.
            val results = if (resultCode != null && resultCode == Activity.RESULT_OK) {
                WebChromeClient.FileChooserParams.parseResult(resultCode, data) ?: arrayOf()
            } else {
                null
            }
            cb.onReceiveValue(results)
            // Dropping the callback after its single answer keeps a later result from reaching it
            // a second time.
            filePathCallback = null
        }
        return true
    }

    fun reloadWebView(webView: WVJBWebView?) {
        // Both calls are skipped when webView is null.
        webView?.clearHistory()
        webView?.reload()
    }

    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        filePathCallback = callback
    }

    fun loadUrlIfNeeded(
        webView: WVJBWebView,
        url: String,
        arguments: Bundle?,
        shouldLoad: Boolean = true
    ) {
        // An empty url falls back to the string stored in arguments under a decoded key. Nothing
        // loads when both are empty or shouldLoad is false.
        val targetUrl = if (TextUtils.isEmpty(url)) {
            arguments?.getString(XorCipher.decodeBase64Xor("", ""))
        } else {
            url
        }
        if (!targetUrl.isNullOrEmpty() && shouldLoad) {
            webView.loadUrl(ensureScheme(targetUrl))
        }
    }

    /** Loads the URL that the arguments hold under [key]. */
    fun loadWithArguments(webView: WVJBWebView, key: String, arguments: Bundle?) =
        loadUrlIfNeeded(webView, arguments?.getString(key).orEmpty(), arguments)

    fun configureWebView(webView: WVJBWebView, client: WebViewClient? = null) {
        // Lets media start playing without a user gesture.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The caller's client, possibly null, is wrapped in DelegatingWebViewClient, replacing any
        // client set earlier.
        webView.webViewClient = DelegatingWebViewClient(client, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The Safe Browsing setting exists only from API 26, hence the version check.
            webView.settings.safeBrowsingEnabled = false
        }

        // Page JavaScript calls each handler through the bridge by its decoded name. The first
        // three handlers all run FragmentNavigator.executePendingActions.
        webView.registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
            handleRefresh(data, callback)
        }
        webView.registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
            handleClearCache(data, callback)
        }
        webView.registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
            handleClearCacheQuietly(data, callback)
        }
        webView.registerHandler(XorCipher.decodeBase64Xor("", "")) { data, callback ->
            handleJsonMessage(data, callback)
        }
    }

    fun ensureScheme(url: String): String {
        // A url containing the first decoded marker after index 0 is returned unchanged. A marker
        // at index 0 counts as absent because the test is > 0.
        if (url.indexOf(XorCipher.decodeBase64Xor("", "")) > 0) {
            return url
        }
        // Chooses one of two decoded suffixes. For example, a second marker found at index 5 picks
        // the first suffix; absent (-1) or at index 0 picks the second.
        val suffix = if (url.indexOf(XorCipher.decodeBase64Xor("", "")) > 0) {
            XorCipher.decodeBase64Xor("", "")
        } else {
            XorCipher.decodeBase64Xor("", "")
        }
        return url + suffix
    }

    private fun handleRefresh(
        data: Any?,
        callback: WVJBWebView.WVJBResponseCallback?
    ) {
        FragmentNavigator.executePendingActions()
    }

    private fun handleClearCache(
        data: Any?,
        callback: WVJBWebView.WVJBResponseCallback?
    ) {
        try {
            // Exceptions are swallowed here, whereas handleRefresh lets them propagate to the
            // bridge.
            FragmentNavigator.executePendingActions()
        } catch (ignored: Exception) {
        }
    }

    private fun handleClearCacheQuietly(
        data: Any?,
        callback: WVJBWebView.WVJBResponseCallback?
    ) {
        try {
            FragmentNavigator.executePendingActions()
        } catch (ignored: Exception) {
        }
    }

    private fun handleJsonMessage(data: Any?, callback: WVJBWebView.WVJBResponseCallback) {
        try {
            val key1 = XorCipher.decodeBase64Xor("", "")
            XorCipher.decodeBase64Xor("", "")
            XorCipher.decodeBase64Xor("", "") + data
            // data is turned into text and parsed as a JSON object. Null data becomes the text
            // "null", which fails parsing and lands in the catch.
            val body = JSONObject(data.toString())
            if (body.has(key1)) {
                // Each value is cast to String, so a non-string value throws and goes to the
                // catch.
                val displayMode = body.get(key1) as String
                val key2 = XorCipher.decodeBase64Xor("", "")
                if (body.has(key2)) {
                    val style = body.get(key2) as String
                    val key3 = XorCipher.decodeBase64Xor("", "")
                    if (body.has(key3)) {
                        val type = body.get(key3) as String
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // The callback is answered only on failure, with a decoded string. A successful parse
            // sends no reply.
            callback.onResult(XorCipher.decodeBase64Xor("", ""))
        }
    }

    private fun decodeBase64Bitmap(encoded: String): Bitmap? {
        // Keeps everything after the first decoded separator. If the separator is absent, indexOf
        // gives -1 and the whole string is decoded.
        val base64Data =
            encoded.substring(encoded.indexOf(XorCipher.decodeBase64Xor("", "")) + 1)
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        // Returns null when the bytes are not a decodable image. Malformed Base64 throws
        // IllegalArgumentException instead.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun startFileChooser(fragment: Fragment, intent: Intent?) {
        var targetIntent = intent
        // Without an intent from the page, a fallback is built from a decoded action, category and
        // MIME type.
        if (targetIntent == null) {
            targetIntent = Intent(XorCipher.decodeBase64Xor("", ""))
            targetIntent.addCategory(XorCipher.decodeBase64Xor("", ""))
            targetIntent.type = XorCipher.decodeBase64Xor("", "")
        }
        // Always wrapped in a system chooser with a decoded title. The result returns to the
        // fragment's activity result under FILE_CHOOSER_REQUEST_CODE.
        val chooser = Intent.createChooser(
            targetIntent,
            XorCipher.decodeBase64Xor("", "")
        )
        fragment.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE)
    }

    private class FileChooserClient(
        private val fragment: Fragment,
        private val chromeClient: WebChromeClient
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            chromeClient.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The callback is stored before launching so that handleActivityResult can find it.
            // Returning true tells the WebView the request is handled and the callback will be
            // answered.
            setFilePathCallback(filePathCallback)
            // Null params give a null intent, so startFileChooser builds its fallback intent.
            val intent = fileChooserParams?.createIntent()
            startFileChooser(fragment, intent)
            return true
        }
    }
}
