/*
 * Keeps the current user in an in-memory field backed by WxltSpUtils, loading it lazily from
 * storage on first access and publishing it through userLiveData. The three logout methods all
 * clear the stored user, set the cache to null and post null to observers; they differ only in how
 * much other storage they wipe. Practice statistics come from answer counts for the home exam
 * subject in the progress database, plus a question total from the question database.
 */
package com.zy.wxlt.manager

import androidx.lifecycle.MutableLiveData
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.entity.WxltMyOrTaInfo
import com.zy.wxlt.entity.WxltUserInfoEntity
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager

/**
 * 维护用户登录状态与用户信息缓存。
 */
object WxltUserManager {
    private var currentUser: WxltUserInfoEntity? = null
    /**
     * Declared after currentUser so that field is already null when this initializer loads the
     * stored user; swapping the two lines would let currentUser's initializer reset it to null
     * afterwards.
     */
    val userLiveData = MutableLiveData<WxltUserInfoEntity?>(getOrLoadCurrentUser())

    /**
     * Updates memory and storage but does not post to userLiveData, so observers keep the previous
     * value.
     */
    fun saveUserInfo(user: WxltUserInfoEntity) {
        currentUser = user
        WxltSpUtils.setUserInfo(user)
        WxltSpUtils.setMyInfo(WxltMyOrTaInfo(user.name, user.phone))
    }

    /**
     * Changes only the in-memory cache; storage is untouched, so a null here is refilled from
     * storage on the next load.
     */
    fun setCurrentUser(user: WxltUserInfoEntity?) {
        currentUser = user
    }

    /**
     * A null cache is re-read from storage on every call, so while logged out each call hits
     * WxltSpUtils.
     */
    fun getOrLoadCurrentUser(): WxltUserInfoEntity? {
        if (currentUser == null) {
            currentUser = WxltSpUtils.getUserInfo()
        }
        return currentUser
    }

    fun isLoggedIn(): Boolean = getOrLoadCurrentUser() != null

    fun logout() {
        WxltSpUtils.setUserInfo(null)
        currentUser = null
        // postValue lets this run off the main thread; observers receive null asynchronously.
        userLiveData.postValue(null)
    }

    fun logoutKeepingDownloads() {
        // 清空登录态与本地存储，保留已下载的数据库
        WxltSpUtils.setUserInfo(null)
        WxltSpUtils.clearAllExceptDownloadedDb()
        currentUser = null
        userLiveData.postValue(null)
    }

    fun logoutAndClearAll() {
        // 清空所有本地存储
        WxltSpUtils.setUserInfo(null)
        WxltSpUtils.clearAll()
        currentUser = null
        userLiveData.postValue(null)
    }

    /**
     * 获取当前用户的 Token（可能为空字符串）
     */
    fun getToken(): String {
        val u = getOrLoadCurrentUser()
        return u?.token ?: ""
    }

    /**
     * 获取当前用户的手机号（可能为空字符串）
     */
    fun getPhone(): String {
        val u = getOrLoadCurrentUser()
        return u?.phone ?: ""
    }

    data class PracticeStats(
        val answeredCount: Int,
        val correctRatioPercent: Int,
        val wrongCount: Int,
        val totalQuestions: Int
    )

    suspend fun getPracticeStats(): PracticeStats {
        val answerDao = WxltUserProgressDbManager.exerciseAnswerRecordDao()
        val classId = WxltSpUtils.getHomeExamSubjectId()
        val answered = answerDao.countAnsweredQuestions(classId).coerceAtLeast(0)
        val wrong = answerDao.countWrongAnsweredQuestions(classId).coerceAtLeast(0)
        val correct = (answered - wrong).coerceAtLeast(0)
        /**
         * Truncates rather than rounds, e.g. answered 7 and wrong 2 give correct 5, 5/7·100 =
         * 71.4, so 71.
         */
        val ratio = if (answered <= 0) 0 else (correct.toDouble() / answered * 100.0).toInt().coerceIn(0, 100)
        val total = countAllQuestions()
        return PracticeStats(
            answeredCount = answered,
            correctRatioPercent = ratio,
            wrongCount = wrong,
            totalQuestions = total
        )
    }

    private suspend fun countAllQuestions(): Int {
        // Without a question database the total is 0.
        val db = WxltDatabaseManager.getDb() ?: return 0
        var total = 0
        val categoryDao = db.getCategoriesDao()
        val questionCategoryDao = db.getQuestionCategoryDao()
        val level1List = categoryDao.filterVisibleCategories()
        for (l1 in level1List) {
            // Only second-level children of visible top-level categories are counted, and a
            // question linked to several such categories is counted once per category.
            val level2List = categoryDao.getChildCategories(3, l1.id)
            for (l2 in level2List) {
                val qids = questionCategoryDao.findQuestionIdsByCategoryId(l2.id)
                total += qids.size
            }
        }
        // 汇总各子分类下的题目数量
        return total.coerceAtLeast(0)
    }
}
