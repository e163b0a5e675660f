/*
 * Retrofit interface for the main API, built by WxltRetrofitClient on the shared OkHttp client. It
 * offers suspend POST calls for SMS codes, phone login, exam categories and rules, nickname
 * changes, and answering and favoriting questions, plus a streaming GET download.
 */
package com.zy.wxlt.http

import com.zy.wxlt.entity.WxltBaseApiResponse
import com.zy.wxlt.entity.WxltExamRuleEntity
import com.zy.wxlt.entity.WxltSubjectEntity
import com.zy.wxlt.entity.WxltUserInfoEntity
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Lets Retrofit see Map<String, Any> parameters without Kotlin's wildcard types.
 */
@JvmSuppressWildcards
interface WxltApiService {

    @POST("/common/send_code_check")
    suspend fun getSmsCode(@Body params: Map<String, String>): WxltBaseApiResponse<Any>

    @POST("/common/login/phone/v2")
    suspend fun phoneLogin(@Body params: Map<String, String>): WxltBaseApiResponse<WxltUserInfoEntity>

    /**
     * This call alone is wrapped in WxltApiResponse, not WxltBaseApiResponse.
     */
    @POST("/video/exam/categories")
    suspend fun getCategories(): WxltApiResponse<List<WxltSubjectEntity>>

    @POST("/video/exam/rules")
    suspend fun getExamRules(@Body params: Map<String, Any>): WxltBaseApiResponse<List<WxltExamRuleEntity>>

    @POST("/common/change_nickname")
    suspend fun changeNickname(@Body params: Map<String, String>): WxltBaseApiResponse<Any>

    @POST("/video/exam/answerPracticeQuestion")
    suspend fun answerQuestion(@Body params: Map<String, Any>): WxltBaseApiResponse<Any>

    @POST("/video/exam/favoriteQuestion")
    suspend fun favoriteQuestion(@Body params: Map<String, Any>): WxltBaseApiResponse<Any>

    @Streaming
    @Headers("skipCheckLogin:true")
    @GET
    suspend fun download(@Url fullUrl: String): Response<ResponseBody>
}
