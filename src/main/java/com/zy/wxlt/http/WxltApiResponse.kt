/*
 * Generic Gson envelope for API replies; isSuccess treats a missing or zero error_code as success,
 * so null or 0 give true and 5 gives false.
 */
package com.zy.wxlt.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WxltApiResponse<T>(
    @SerializedName("error_message") val errorMessage: String? = null,
    @SerializedName("error_code") val errorCode: Int? = null,
    val data: T? = null
) {
    val isSuccess: Boolean
        get() = (errorCode ?: 0) == 0
}
