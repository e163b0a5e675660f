/*
 * Adds headers to each outgoing request: a prefixed token when the user manager holds a non-empty
 * token, two constant headers, the current time in milliseconds and a system property value. When
 * the path contains a decoded marker, it also adds a signature and its seconds timestamp, both
 * computed from the body text before the rebuilt request is sent on.
 */
package app.net.interceptor

import app.codec.XorCipher
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.WxltData
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class SignHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        
        // With an empty token no header is added, rather than one holding only the prefix.
        if (WxltUserManager.getToken().isNotEmpty()) {
            requestBuilder.addHeader(
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", "") + WxltUserManager.getToken()
            )
        }
        
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), XorCipher.decodeBase64Xor("", ""))
        // Milliseconds here, unlike the seconds used for signing below.
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), System.currentTimeMillis().toString())
        // A missing property becomes an empty value, since addHeader rejects null.
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), System.getProperty(XorCipher.decodeBase64Xor("", "")) ?: "")
        
        val urlPath = original.url().encodedPath()
        if (urlPath.contains(XorCipher.decodeBase64Xor("", ""))) {
            addSignHeaders(original, requestBuilder)
        }

        return chain.proceed(requestBuilder.build())
    }

    // Signs the request body with a double MD5 over a fixed prefix, the body and the time in seconds
    private fun addSignHeaders(original: Request, requestBuilder: Request.Builder) {
        // For example, 1234567890123 ms becomes "1234567890", and the same string feeds both the
        // hash and its header.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val bodyString = readRequestBody(original)
        val sign = WxltData.MD5(WxltData.MD5(XorCipher.decodeBase64Xor("", "") + bodyString + timestamp) + timestamp)
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), sign)
        requestBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), timestamp)
    }

    /**
     * Returns an empty string when there is no body or no content type, or when writing fails, so
     * the signature then covers only the prefix and timestamp.
     */
    private  fun readRequestBody(request: Request): String {
        var body = ""
        try {
            var buffer: Buffer
            if (request.body() != null) {
                buffer = Buffer()
                request.body()!!.writeTo(buffer)
                var mediaType = request.body()!!.contentType()
                if (mediaType != null) {
                    val charset = mediaType.charset(Charset.forName(XorCipher.decodeBase64Xor("", "")))
                    if (charset != null) {
                        body = buffer.readString(charset)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return body
    }
}
