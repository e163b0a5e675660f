/*
 * Retrofit interface for the question-bank API, served from its own base URL in
 * WxltRetrofitClient. getAllQuestion takes a prebuilt RequestBody, so callers choose the encoding,
 * while the other two calls send no body.
 */
package com.zy.wxlt.http

import com.zy.wxlt.entity.WxltAllQuestionEntity
import com.zy.wxlt.entity.WxltBaseApiResponse
import com.zy.wxlt.entity.WxltDiaryEntity
import com.zy.wxlt.entity.WxltItemCategoryEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface WxltQuestionApiService {

    @POST("/video/law/question")
    suspend fun getAllQuestion(@Body params: RequestBody): WxltBaseApiResponse<WxltAllQuestionEntity>

    @POST("/video/law/rand")
    suspend fun questionsRand(): WxltBaseApiResponse<WxltItemCategoryEntity>

    @POST("/video/law/dayAnswer")
    suspend fun dayAnswer(): WxltBaseApiResponse<WxltDiaryEntity>
}
