/*
 * Shows a full-screen WebView page that is opened through the router. ARouter fills url and type
 * from the intent extras, and then the layout is set and the WebView is configured and loads url.
 * JavaScript and DOM storage are enabled and mixed content is blocked. The back icon, the Back key
 * and onBackPressed all finish the activity instead of stepping back through the WebView history.
 */
package com.zy.wxlt

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zy.wxlt.R
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField

@Route(path = "")
class WxltWebViewActivity : AppCompatActivity() {
    private var startTime = 0L

    /**
     * Filled by inject in onCreate. It stays an empty string when the extra is missing, and
     * loadUrl then receives that empty string.
     */
    @Autowired
    @JvmField
    var url: String = ""

    /**
     * Stays -1 when the intent carries no type, because inject uses the current value as its
     * default.
     */
    @Autowired
    @JvmField
    var type : Int = -1

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        this.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val webSettings = findViewById<WebView>(R.id.contentView).settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        // A secure page will not load insecure http subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        findViewById<WebView>(R.id.contentView).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.contentView).webViewClient = WebClient()
        findViewById<WebView>(R.id.contentView).loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = SystemClock.elapsedRealtime()
        // Injection must run before initWebView because loadUrl reads url. setContentView must
        // also run first because findViewById needs the layout.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.wxlt_fragment_mine_secrets)
        initWebView()
    }

    override fun onBackPressed() {
        this.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than Back get the default handling. Back finishes the activity even when the
        // WebView has history, and returning true consumes the event.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        this.finish()
        return true
    }

    // Keeps every navigation inside this WebView
    class WebClient : WebViewClient() {
        /**
         * When url or view is null nothing is loaded, but true is still returned, so that
         * navigation is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true
        }

        /**
         * Newer platforms call this overload instead of the string one, and it handles the request
         * URL the same way.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (request != null && request.url != null && view != null) {
                view.loadUrl(request.url.toString())
            }
            return true
        }

    }
}
