/*
 * Request signing for OkHttp interceptors. getRequestParams reads the request body as text.
 * signRequest joins that text with the current time in seconds, hashes it twice through
 * WxltData.MD5, and adds two headers to a rebuilt request.
 */
package com.zy.wxlt.utils

import app.codec.XorCipher
import okhttp3.Interceptor
import okhttp3.Request
import okio.Buffer
import java.nio.charset.Charset

fun getRequestParams(request: Request): String {
    return try {
        val requestBody = request.body() //获取请求Body数据
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val type = requestBody.contentType()
            if (type != null) {
                // charset() returns the declared charset, or the given default if none is
                // declared.
                val charset = type.charset(Charset.forName(XorCipher.decodeBase64Xor("", "")))
                if (charset != null) {
                    return buffer.readString(charset)
                }
            }
            // A body without a content type gives an empty string, as does a missing body or any
            // exception here.
            return ""
        } else {
            ""
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun signRequest(chain: Interceptor.Chain): Request {
    val request = chain.request()
    val currentTime = System.currentTimeMillis()
    // The timestamp is whole seconds, so 123456789 ms becomes "123456".
    val sTime = (currentTime / 1000).toString()
    val preMd5 = getRequestParams(chain.request())
    val s = XorCipher.decodeBase64Xor("", "") + preMd5 + sTime
    val sign = WxltData.MD5(s)
    // The first digest is hashed again with the same timestamp. The result goes into the first
    // header, and the timestamp goes into the second.
    val s1 = WxltData.MD5(sign + sTime)
    val newBuilder = request.newBuilder()
    newBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), s1)
    newBuilder.addHeader(XorCipher.decodeBase64Xor("", ""), sTime)
    return newBuilder.build()
}
