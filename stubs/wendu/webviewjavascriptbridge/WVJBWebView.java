// Stand-in for WVJBWebView of the WebViewJavascriptBridge library (wendu.webviewjavascriptbridge), which no
// registry serves. Written for this project from its callers, with only the members they use: a WebView with a
// JavaScript bridge carried over WebView's own JavaScript interface. The page sees window.WebViewJavascriptBridge
// with registerHandler(name, function(data, respond)) and callHandler(name, data, function(response)); Java/Kotlin
// code uses registerHandler and callHandler below. Messages are JSON; replies come back on the main thread.
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
    /** Name under which the bridge object is added to the page. */
    public static final String INTERFACE_NAME = "WVJBInterface";

    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(k,f){h[k]=f;},"
            + "callHandler:function(k,d,f){if(typeof d=='function'){f=d;d=null;}var id='';"
            + "if(f){id='js_'+(++n);c[id]=f;}"
            + INTERFACE_NAME + ".send(JSON.stringify({handlerName:k,data:d===undefined?null:d,callbackId:id}));},"
            + "_handleMessage:function(m){var f=h[m.handlerName];var r=function(v){if(m.callbackId)"
            + INTERFACE_NAME + ".response(m.callbackId,JSON.stringify(v===undefined?null:v));};"
            + "if(f)f(m.data,r);else r(null);},"
            + "_handleResponse:function(m){var f=c[m.callbackId];delete c[m.callbackId];if(f)f(m.data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    /** Reply to a call; the value goes back to the caller as JSON. */
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    /** Native handler the page calls by name. */
    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> pendingReplies = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextCallbackId = 0;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient());
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; the page's answer reaches the callback on the main thread. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", JSONObject.wrap(data));
            if (callback != null) {
                String id = "java_" + (++nextCallbackId);
                pendingReplies.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Until a page has run BRIDGE_JS, this guard drops the message and its callback stays in
        // pendingReplies. The library instead queues such startup messages and sends them once the
        // bridge is ready.
        runScript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessage(" + message + ");");
    }

    /** Every client is wrapped so that the bridge script is put into each page that finishes loading. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    private void runScript(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private void onPageMessage(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        final String callbackId = message.optString("callbackId");
        WVJBHandler handler = handlers.get(message.optString("handlerName"));
        WVJBResponseCallback reply = data -> {
            if (callbackId.isEmpty()) return;
            JSONObject response = new JSONObject();
            try {
                response.put("callbackId", callbackId);
                response.put("data", JSONObject.wrap(data));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            runScript("WebViewJavascriptBridge._handleResponse(" + response + ");");
        };
        if (handler == null) {
            reply.onResult(null);
        } else {
            handler.handler(unwrap(message.opt("data")), reply);
        }
    }

    private void onPageResponse(String callbackId, String json) {
        WVJBResponseCallback callback = pendingReplies.remove(callbackId);
        if (callback == null) return;
        Object value;
        try {
            value = unwrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            value = json;
        }
        callback.onResult(value);
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    /** Called by the page from its own thread; the work is handed to the main thread. */
    private class PageInterface {
        @JavascriptInterface
        public void send(String json) {
            mainHandler.post(() -> onPageMessage(json));
        }

        @JavascriptInterface
        public void response(String callbackId, String json) {
            mainHandler.post(() -> onPageResponse(callbackId, json));
        }
    }

    /**
     * Only the callbacks overridden below reach the wrapped client. Others, such as
     * onReceivedHttpError, run WebViewClient's defaults, whereas a client set on a plain WebView
     * receives all of them.
     */
    private class BridgeClient extends WebViewClient {
        private final WebViewClient delegate;

        BridgeClient(WebViewClient delegate) {
            this.delegate = delegate == null ? new WebViewClient() : delegate;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.evaluateJavascript(BRIDGE_JS, null);
            delegate.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view,
                android.webkit.WebResourceRequest request) {
            return delegate.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceError error) {
            delegate.onReceivedError(view, request, error);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler,
                android.net.http.SslError error) {
            delegate.onReceivedSslError(view, handler, error);
        }
    }
}
