package wendu.webviewjavascriptbridge

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WVJBWebViewTest {
    private val webView = WVJBWebView(RuntimeEnvironment.getApplication())

    // What the page's script does through the JavaScript interface
    private fun page(method: String, vararg args: String) {
        val bridge = shadowOf(webView).getJavascriptInterface(WVJBWebView.INTERFACE_NAME)
        bridge.javaClass.declaredMethods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageCallReachesTheHandlerAndTheReplyGoesBack() {
        webView.registerHandler("userInfo") { data, callback -> callback.onResult("id " + (data as JSONObject).getInt("id")) }
        page("send", """{"handlerName":"userInfo","data":{"id":7},"callbackId":"js_1"}""")
        assertEquals(
            """WebViewJavascriptBridge._handleResponse({"callbackId":"js_1","data":"id 7"});""",
            shadowOf(webView).lastEvaluatedJavascript
        )
    }

    @Test
    fun nativeCallReachesThePageAndItsAnswerComesBack() {
        var answer: Any? = null
        webView.callHandler("goBack", null) { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"handlerName\":\"goBack\""))
        page("response", "java_1", "\"leave\"")
        assertEquals("leave", answer)
    }
}
