/*
 * Sends each request on unchanged, except a request with a body whose encoded path contains a
 * decoded marker, which is swapped for the request signRequest builds from the chain.
 */
package app.net.interceptor

import app.codec.XorCipher
import com.zy.wxlt.utils.signRequest
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class EncryptRequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlPath = originalRequest.url().encodedPath()
        // Requests with a body sent to matching paths are rebuilt by signRequest
        if (originalRequest.body() != null) {
            return if (urlPath.contains(XorCipher.decodeBase64Xor("", ""))) {
                chain.proceed(signRequest(chain))
            } else chain.proceed(originalRequest)
        }
        // Requests without a body skip the path check entirely.
        return chain.proceed(originalRequest)
    }
}
