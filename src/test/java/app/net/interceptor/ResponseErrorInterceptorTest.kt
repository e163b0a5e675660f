/*
 * Runs a real OkHttp client whose last interceptor answers every request itself without calling
 * proceed, so no connection is made. The test checks that ResponseErrorInterceptor passes a reply
 * with error_code 0 through with its body text and content type unchanged.
 */
package app.net.interceptor

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseErrorInterceptorTest {

    @Test
    fun passesAnOrdinaryReplyThroughWhole() {
        val reply = """{"error_code":0,"error_message":"","data":{"id":7}}"""
        // ResponseErrorInterceptor is added first, so it wraps the fake responder and sees its
        // response.
        val client = OkHttpClient.Builder()
            .addInterceptor(ResponseErrorInterceptor())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), reply)).build()
            }
            .build()
        val response = client.newCall(Request.Builder().url("http://localhost/common/x").build()).execute()
        assertEquals(reply, response.body()!!.string())
        assertEquals("application/json; charset=utf-8", response.body()!!.contentType().toString())
    }
}
