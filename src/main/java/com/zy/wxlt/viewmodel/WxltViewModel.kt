/*
 * Wraps four network requests for the UI. Each method launches a coroutine in viewModelScope,
 * builds its parameter map, calls WxltRetrofitClient.apiService and reports the outcome through a
 * callback passed in by the caller. runCatching turns a thrown exception into a false result with
 * a fixed message, so it does not escape the coroutine. Only login changes shared state, by
 * storing the returned user through WxltUserManager.
 */
package com.zy.wxlt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zy.wxlt.entity.WxltBindObjUserInfo
import com.zy.wxlt.entity.WxltSubjectEntity
import com.zy.wxlt.http.WxltRetrofitClient
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.log
import app.codec.He844lqe2
import kotlinx.coroutines.launch

class WxltViewModel : ViewModel() {

    /**
     * 用户信息
     */
    val userInfoLiveData = MutableLiveData<WxltBindObjUserInfo>()

    /**
     * Counts as success only when the response succeeds and carries data. That data is saved
     * before the callback runs, so the callback can read the stored user.
     */
    fun login(phone: String, smsCode: String, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val apiService = WxltRetrofitClient.apiService
                val params = mapOf(
                    He844lqe2.xjlmjtx7("", "") to phone,
                    He844lqe2.xjlmjtx7("", "") to smsCode
                )
                apiService.phoneLogin(params)
            }.onSuccess { response ->
                log(He844lqe2.xjlmjtx7("", "") + response)
                if (response.isSuccess()) {
                    // A successful response with null data falls to the elvis branch and reports
                    // failure with the server's errorMsg.
                    response.data?.let {
                        WxltUserManager.saveUserInfo(it)
                        callback(true, He844lqe2.xjlmjtx7("", ""))
                    } ?: callback(false, response.errorMsg)
                } else {
                    callback(false, response.errorMsg)
                }
            }.onFailure { e ->
                log(He844lqe2.xjlmjtx7("", "") + e)
                // Exceptions from the request pass the caller a fixed message, not the exception
                // text, which is only logged.
                callback(false, He844lqe2.xjlmjtx7("", ""))
            }
        }
    }

    /**
     * Requests a code for the given phone. No response data is read, only the success flag and
     * errorMsg.
     */
    fun getSmsCode(phone: String, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val apiService = WxltRetrofitClient.apiService
                val params = mapOf(
                    He844lqe2.xjlmjtx7("", "") to phone
                )
                apiService.getSmsCode(params)
            }.onSuccess { response ->
                log(He844lqe2.xjlmjtx7("", "") + response)
                if (response.isSuccess()) {
                    callback(true, He844lqe2.xjlmjtx7("", ""))
                } else {
                    callback(false, response.errorMsg)
                }
            }.onFailure { e ->
                log(He844lqe2.xjlmjtx7("", "") + e)
                callback(false, He844lqe2.xjlmjtx7("", ""))
            }
        }
    }

    /**
     * The list is non-null only when the flag is true. The message is null on success and non-null
     * on failure.
     */
    fun getCategories(callback: (Boolean, List<WxltSubjectEntity>?, String?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val apiService = WxltRetrofitClient.apiService
                apiService.getCategories()
            }.onSuccess { response ->
                log(He844lqe2.xjlmjtx7("", "") + response + He844lqe2.xjlmjtx7("", "") + response.data)
                val categories = response.data
                // Needs both the success flag and non-null data. An empty list still counts as
                // success.
                if (response.isSuccess && categories != null) {
                    callback(true, categories, null)
                } else {
                    // Uses a fixed message when the server sends no errorMessage.
                    callback(false, null, response.errorMessage ?: He844lqe2.xjlmjtx7("", ""))
                }
            }.onFailure { e ->
                log(He844lqe2.xjlmjtx7("", "") + e)
                callback(false, null, He844lqe2.xjlmjtx7("", ""))
            }
        }
    }

    /**
     * smsCode does not change the request. It only picks which of two fixed messages goes to the
     * callback, both on success and on exception.
     */
    fun changeNickname(nickname: String, smsCode: Boolean = false, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val apiService = WxltRetrofitClient.apiService
                val params = mapOf(
                    He844lqe2.xjlmjtx7("", "") to nickname
                )
                apiService.changeNickname(params)
            }.onSuccess { response ->
                log(He844lqe2.xjlmjtx7("", "") + response)
                if (response.isSuccess()) {
                    callback(true, if (smsCode) He844lqe2.xjlmjtx7("", "") else He844lqe2.xjlmjtx7("", ""))
                } else {
                    callback(false, response.errorMsg)
                }
            }.onFailure { e ->
                log(He844lqe2.xjlmjtx7("", "") + e)
                callback(false, if (smsCode) He844lqe2.xjlmjtx7("", "") else He844lqe2.xjlmjtx7("", ""))
            }
        }
    }

}
