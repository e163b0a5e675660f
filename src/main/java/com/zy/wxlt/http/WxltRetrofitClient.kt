/*
 * Builds one OkHttpClient shared by two Retrofit services, each created lazily with its own
 * decoded base URL and Gson conversion. Both services therefore share the same timeouts, signing,
 * encryption, error handling and logging.
 */
package com.zy.wxlt.http

import app.net.interceptor.EncryptRequestInterceptor
import app.net.interceptor.ResponseErrorInterceptor
import app.net.interceptor.SignHeaderInterceptor
import app.codec.XorCipher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object WxltRetrofitClient {

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Interceptors see a request in the order they are added: signing, then encryption, then error
     * handling, with logging last. At BODY level, the log therefore shows the request after the
     * earlier interceptors have changed it. Connect and read each time out after 30 seconds.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(SignHeaderInterceptor())
        .addInterceptor(EncryptRequestInterceptor())
        .addInterceptor(ResponseErrorInterceptor())
        .addInterceptor(loggingInterceptor)
        .build()

    // 主 API 用的 Retrofit
    private val apiServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED lazy builds this service once, on first access from any thread.
        Retrofit.Builder()
            .baseUrl(XorCipher.decodeBase64Xor("", ""))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WxltApiService::class.java)
    }

    // 问答库 API 用的 Retrofit
    private val questionApiServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(XorCipher.decodeBase64Xor("", ""))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WxltQuestionApiService::class.java)
    }

    val apiService: WxltApiService by apiServiceLazy

    val questionApiService: WxltQuestionApiService by questionApiServiceLazy
}
