/*
 * Fetches quiz data over two Retrofit services from WxltRetrofitClient and publishes the results
 * through LiveData for the screen to observe. Each public method starts a coroutine in
 * viewModelScope and wraps its suspend call in runCatching. On a response whose isSuccess() is
 * true, it posts the data to the matching LiveData; otherwise it toasts errorMsg. A thrown error
 * is toasted unless it is a CancellationException. The methods share no state besides these
 * LiveData fields and need no call order.
 */
package com.zy.wxlt.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.codec.XorCipher
import app.net.interceptor.JsonBodyBuilder
import com.google.lw.lxw.utils.PuBaseXApplication
import com.zy.wxlt.entity.WxltDiaryEntity
import com.zy.wxlt.entity.WxltExamRuleEntity
import com.zy.wxlt.entity.WxltItemCategoryEntity
import com.zy.wxlt.http.WxltRetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class WxltQuestionViewModel : ViewModel() {

    // LiveData 区域
    val examRules = MutableLiveData<List<WxltExamRuleEntity>>()
    /**
     * Nullable because the response data may be null, and that null is posted as is.
     */
    val itemCategory = MutableLiveData<WxltItemCategoryEntity?>()
    val diary = MutableLiveData<WxltDiaryEntity?>()
    /**
     * Typed Any? because the raw response data is posted, so observers must check its type
     * themselves.
     */
    val answerResult = MutableLiveData<Any?>()
    val favoriteResult = MutableLiveData<Any?>()

    /** 每日答题 */
    fun loadDayAnswer() {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, which is why
        // cancellation is excluded from the failure toast.
        viewModelScope.launch {
            // runCatching also catches CancellationException, so onFailure must filter it out.
            runCatching {
                WxltRetrofitClient.questionApiService.dayAnswer()
            }.onSuccess {
                // A request can complete without throwing and still be rejected by the server;
                // isSuccess() separates the two cases.
                if (it.isSuccess()) {
                    diary.postValue(it.data)
                } else {
                    // Uses the application context, so the toast never holds a reference to a
                    // closed Activity.
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                // The message is the decrypted prefix followed by the throwable's toString(), so
                // the exception type and message appear in the toast.
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 随机题目 */
    fun loadRandomQuestions() {
        viewModelScope.launch {
            runCatching {
                WxltRetrofitClient.questionApiService.questionsRand()
            }.onSuccess {
                if (it.isSuccess()) {
                    // postValue works from any thread. If several values are posted before the
                    // main thread runs, observers only get the last one.
                    itemCategory.postValue(it.data)
                } else {
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 考试规则 */
    fun loadExamRules(type: Int) {
        viewModelScope.launch {
            runCatching {
                // The request body is a one-entry map whose key comes from XorCipher.decrypt and
                // whose value is the caller's type.
                WxltRetrofitClient.apiService.getExamRules(mapOf(XorCipher.decrypt("", "") to type))
            }.onSuccess {
                if (it.isSuccess()) {
                    // A null list is replaced with emptyList(), so observers of examRules never
                    // get null.
                    examRules.postValue(it.data ?: emptyList())
                } else {
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 获取所有题目 */
    fun loadAllQuestion() {
        viewModelScope.launch {
            runCatching {
                    // Unlike the other calls, this one sends a JSON body built by JsonBodyBuilder,
                    // with one field set to the constant 1.
                    WxltRetrofitClient.questionApiService.getAllQuestion(
                        JsonBodyBuilder()
                            .put(XorCipher.decrypt("", ""), 1)
                            .toRequestBody()
                )
            }.onSuccess {
                // The returned data is discarded and no LiveData is updated. Only a rejection or
                // an error reaches the user.
                if (!it.isSuccess()) {
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 回答问题 */
    fun answerQuestion(qid: Int, tid: Int, position: Int, vtime: Int, answer: String, type: Int) {
        viewModelScope.launch {
            runCatching {
                // All six arguments go into one map, each under a key from XorCipher.decrypt, and
                // no value is checked first.
                WxltRetrofitClient.apiService.answerQuestion(
                    mapOf(
                        XorCipher.decrypt("", "") to qid,
                        XorCipher.decrypt("", "") to tid,
                        XorCipher.decrypt("", "") to position,
                        XorCipher.decrypt("", "") to vtime,
                        XorCipher.decrypt("", "") to answer,
                        XorCipher.decrypt("", "") to type
                    )
                )
            }.onSuccess {
                if (it.isSuccess()) {
                    answerResult.postValue(it.data)
                } else {
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 收藏题目 */
    fun favoriteQuestion(questionId: Int, type: Int) {
        viewModelScope.launch {
            runCatching {
                WxltRetrofitClient.apiService.favoriteQuestion(
                    mapOf(
                        XorCipher.decrypt("", "") to questionId,
                        XorCipher.decrypt("", "") to type
                    )
                )
            }.onSuccess {
                if (it.isSuccess()) {
                    // Repeated taps may launch several requests at once. Their results are posted
                    // in completion order, and the last one wins.
                    favoriteResult.postValue(it.data)
                } else {
                    Toast.makeText(PuBaseXApplication.application, it.errorMsg, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // 请求失败（页面关闭导致的取消除外）时提示失败文本
                XorCipher.decrypt("", "")
                if (it !is CancellationException) Toast.makeText(PuBaseXApplication.application, XorCipher.decrypt("", "") + it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
