/*
 * Lets a request whose header matches a decoded value pass straight through. Otherwise it reads
 * each response body as text, parses it as a JSON object and rebuilds the response with either the
 * original text or a reduced error object.
 */
package app.net.interceptor

import app.codec.XorCipher
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class ResponseErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val cacheControl = originalRequest.header(XorCipher.decodeBase64Xor("", ""))
        if (cacheControl == XorCipher.decodeBase64Xor("", "")) {
            return chain.proceed(originalRequest)
        }
        val response = chain.proceed(originalRequest)
        val body = response.body()
        // string() consumes the body, so the response must be rebuilt with a fresh body below.
        var result =  body?.string()
        try {
            val data = (JSONObject(result))
            val login = data.optInt(XorCipher.decodeBase64Xor("", ""))
            val msg = data.optString(XorCipher.decodeBase64Xor("", ""))
            // A 400 code is reduced to a body holding only the code and the message
            if(login== 400) {
                val data = mutableMapOf<String,Any>()
                data.put(XorCipher.decodeBase64Xor("", ""),login)
                data.put(XorCipher.decodeBase64Xor("", ""),msg)
                result = Gson().toJson(data)
            }
        }catch (e:Exception){
            // A body that is not a JSON object lands here and is passed on as the original text.
            e.printStackTrace()
        }
        val newBody = ResponseBody.create(response.body()?.contentType(), result)
        return response.newBuilder().body(newBody).build()
    }

}
