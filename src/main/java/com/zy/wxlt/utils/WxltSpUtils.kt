/*
 * Keeps the app's local settings and cached data in one SpStore, named by SP_NAME: flags, a
 * privacy password, permission timestamps, Gson-serialised profile objects, update-package URLs,
 * the category list, and per-id practice positions and favourite flags. Each setter and getter
 * reopens the store with SpStore.get(SP_NAME) and uses a fixed key or a prefix joined with ids.
 * Nullable setters remove the key on null, so the getter falls back to its default. The two clear
 * methods wipe the whole store; clearAllExceptDownloadedDb first reads the download-related values
 * and then writes them back.
 */
package com.zy.wxlt.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zy.wxlt.entity.WxltEmergencyInfo
import com.zy.wxlt.entity.WxltGuardianInfo
import com.zy.wxlt.entity.WxltMyOrTaInfo
import com.zy.wxlt.entity.WxltNotifySetting
import com.zy.wxlt.entity.WxltSubSubjectEntity
import com.zy.wxlt.entity.WxltUserInfoEntity
import app.codec.XorCipher as StringDecoder
import common.storage.util.util.prefs.SpStore

/**
 * 本地缓存工具类
 */
object WxltSpUtils {

    /**
     * Every method uses this store name, so all keys, including the per-id ones built from the
     * private prefixes, share one store and are wiped together by clearAll.
     */
    @JvmField
    val SP_NAME: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_SHOW_NOTIFICATION: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_AUTO_CHECK_IN: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_PRIVACY_PASSWORD: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_IS_USE_PASSWORD: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_USAGE_STATE_APPLY_TIMESTAMP: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_LOCATION_PERMISSION_TIMESTAMP: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_USER_INFO: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_NOTIFY_SETTING: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_EMERGENCY_INFO: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_GUARDIAN_INFO: String = StringDecoder.decode("", "")
    @JvmField
    val KEY_MY_INFO: String = StringDecoder.decode("", "")
    /** 更新包的 zip 下载地址 */
    @JvmField
    val KEY_LOGIN_INIT_ZIP_URL: String = StringDecoder.decode("", "")
    /** 更新包的 zip 下载地址列表（多条） */
    @JvmField
    val KEY_LOGIN_INIT_ZIP_URLS: String = StringDecoder.decode("", "")
    /** 更新包是否已就绪 */
    @JvmField
    val KEY_LOGIN_INIT_ZIP_READY: String = StringDecoder.decode("", "")
    /** 优先打开的题库文件名 */
    @JvmField
    val KEY_PREFERRED_QUESTION_DB_FILE: String = StringDecoder.decode("", "")
    /** 首页：选中的大科目 examSubjectId */
    @JvmField
    val KEY_HOME_EXAM_SUBJECT_ID: String = StringDecoder.decode("", "")
    /** 类目缓存：考试科目所有 sub_subject 列表 */
    @JvmField
    val KEY_CATEGORY_SUB_SUBJECTS: String = StringDecoder.decode("", "")
    /** 练习页：最近一次练习到的题目索引，key 前缀 + chapterId */
    private val KEY_LAST_EXERCISE_PREFIX = StringDecoder.decode("", "")
    /** 高频错题练习：最近一次练习到的题目索引，key 前缀 + examSubjectId_subjectId */
    private val KEY_LAST_HFW_EXERCISE_PREFIX = StringDecoder.decode("", "")
    /** 首页：最近一次练习到的 subject_id + chapter_id，key 前缀 + exam_subject_id，value 为 "subjectId|chapterId" */
    private val KEY_HOME_LAST_CHAPTER_PREFIX = StringDecoder.decode("", "")
    /** 练习页：单题收藏状态，key 前缀 + questionId；true 表示已收藏、false 表示取消收藏 */
    private val KEY_EXERCISE_FAVORITE_PREFIX = StringDecoder.decode("", "")

    /**
     * Passing false stores an explicit false rather than removing the key; the getter defaults to
     * false anyway.
     */
    fun setShowNotification(showNotification: Boolean) {
        SpStore.get(SP_NAME).putBoolean(KEY_SHOW_NOTIFICATION, showNotification)
    }

    fun isShowNotification(): Boolean {
        return SpStore.get(SP_NAME).getBoolean(KEY_SHOW_NOTIFICATION,false)
    }

    fun setAutoCheckIn(autoCheckIn: Boolean) {
        SpStore.get(SP_NAME).putBoolean(KEY_AUTO_CHECK_IN, autoCheckIn)
    }

    /**
     * Defaults to true, so auto check-in counts as on until false is stored explicitly.
     */
    fun isAutoCheckIn(): Boolean {
        return SpStore.get(SP_NAME).getBoolean(KEY_AUTO_CHECK_IN,true)
    }

    /**
     * A null password removes the key, so getPrivacyPassword returns null again. This is separate
     * from the flag kept by setIsEnablePassword; the two are set independently.
     */
    fun setPrivacyPassword(pwd: String?) {
        if (pwd == null) {
            SpStore.get(SP_NAME).remove(KEY_PRIVACY_PASSWORD)
        } else {
            SpStore.get(SP_NAME).putString(KEY_PRIVACY_PASSWORD, pwd)
        }
    }

    fun getPrivacyPassword(): String? {
        return SpStore.get(SP_NAME).getString(KEY_PRIVACY_PASSWORD, null)
    }

    fun setIsEnablePassword(isEnable: Boolean) {
        SpStore.get(SP_NAME).putBoolean(KEY_IS_USE_PASSWORD, isEnable)
    }

    fun isEnablePassword(): Boolean {
        return SpStore.get(SP_NAME).getBoolean(KEY_IS_USE_PASSWORD, false)
    }

    /**
     * 存储用户授权应用使用状态的时间戳
     */
    fun setUsageStateApplyTimestamp(timestamp: Long?) {
        if (timestamp == null) {
            SpStore.get(SP_NAME).remove(KEY_USAGE_STATE_APPLY_TIMESTAMP)
        } else {
            SpStore.get(SP_NAME).putLong(KEY_USAGE_STATE_APPLY_TIMESTAMP, timestamp)
        }
    }

    /**
     * 获取用户授权应用使用状态的时间戳
     */
    fun getUsageStateApplyTimestamp():Long{
        // Reads with no explicit default and maps -1 to 0, so callers see 0 both for a cleared
        // timestamp and for a stored -1.
        return SpStore.get(SP_NAME).getLong(KEY_USAGE_STATE_APPLY_TIMESTAMP).takeIf { it !=-1L }?:0
    }

    /**
     * 存储定位权限授权时间戳
     */
    fun setLocationPermissionTimestamp(timestamp: Long?) {
        if (timestamp == null) {
            SpStore.get(SP_NAME).remove(KEY_LOCATION_PERMISSION_TIMESTAMP)
        } else {
            SpStore.get(SP_NAME).putLong(KEY_LOCATION_PERMISSION_TIMESTAMP, timestamp)
        }
    }

    /**
     * 获取定位权限授权时间戳
     */
    fun getLocationPermissionTimestamp(): Long {
        // Same mapping as the usage-state timestamp: -1 is reported as 0.
        return SpStore.get(SP_NAME).getLong(KEY_LOCATION_PERMISSION_TIMESTAMP).takeIf { it !=-1L }?:0
    }

    /**
     * 存储用户信息
     */
    fun setUserInfo(userInfoEntity: WxltUserInfoEntity?){
        if (userInfoEntity == null) {
            SpStore.get(SP_NAME).remove(KEY_USER_INFO)
        } else {
            // Stored as a JSON string; getUserInfo parses it back with Gson into the same class.
            SpStore.get(SP_NAME).putString(KEY_USER_INFO, Gson().toJson(userInfoEntity))
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): WxltUserInfoEntity? {
        val userInfoStr = SpStore.get(SP_NAME).getString(KEY_USER_INFO, null)
        try {
            // A missing key gives a null string, and Gson returns null for it, so the result is
            // null without reaching the catch. Malformed JSON is logged and also yields null.
            return Gson().fromJson(userInfoStr, WxltUserInfoEntity::class.java)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
        }
        return null
    }

    /**
     * 存储消息提醒设置
     */
    fun setNotifySetting(notifySetting: WxltNotifySetting?) {
        if (notifySetting == null) {
            SpStore.get(SP_NAME).remove(KEY_NOTIFY_SETTING)
        } else {
            SpStore.get(SP_NAME).putString(KEY_NOTIFY_SETTING, Gson().toJson(notifySetting))
        }
    }

    /**
     * 获取消息提醒设置
     */
    fun getNotifySetting(): WxltNotifySetting? {
        val dataStr = SpStore.get(SP_NAME).getString(KEY_NOTIFY_SETTING, null)
        // Same pattern as getUserInfo: missing or unparsable data gives null, and parse errors are
        // logged rather than thrown.
        return try {
            Gson().fromJson(dataStr, WxltNotifySetting::class.java)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
            null
        }
    }

    /**
     * 存储应急联系人信息
     */
    fun setEmergencyInfo(emergencyInfo: WxltEmergencyInfo?){
        if (emergencyInfo == null) {
            SpStore.get(SP_NAME).remove(KEY_EMERGENCY_INFO)
        } else {
            SpStore.get(SP_NAME).putString(KEY_EMERGENCY_INFO, Gson().toJson(emergencyInfo))
        }
    }

    /**
     * 获取应急联系人信息
     */
    fun getEmergencyInfo(): WxltEmergencyInfo? {
        val dataStr = SpStore.get(SP_NAME).getString(KEY_EMERGENCY_INFO, null)
        return try {
            Gson().fromJson(dataStr, WxltEmergencyInfo::class.java)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
            null
        }
    }

    /**
     * 存储监护人信息
     */
    fun setGuardianInfo(guardianInfo: WxltGuardianInfo?){
        if (guardianInfo == null) {
            SpStore.get(SP_NAME).remove(KEY_GUARDIAN_INFO)
        } else {
            SpStore.get(SP_NAME).putString(KEY_GUARDIAN_INFO, Gson().toJson(guardianInfo))
        }
    }

    /**
     * 获取监护人信息
     */
    fun getGuardianInfo(): WxltGuardianInfo? {
        val dataStr = SpStore.get(SP_NAME).getString(KEY_GUARDIAN_INFO, null)
        return try {
            Gson().fromJson(dataStr, WxltGuardianInfo::class.java)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
            null
        }
    }

    /**
     * 存储我的信息
     */
    fun setMyInfo(myInfo: WxltMyOrTaInfo?) {
        if (myInfo == null) {
            SpStore.get(SP_NAME).remove(KEY_MY_INFO)
        } else {
            SpStore.get(SP_NAME).putString(KEY_MY_INFO, Gson().toJson(myInfo))
        }
    }

    /**
     * 获取我的信息
     */
    fun getMyInfo(): WxltMyOrTaInfo? {
        val dataStr = SpStore.get(SP_NAME).getString(KEY_MY_INFO, null)
        return try {
            Gson().fromJson(dataStr, WxltMyOrTaInfo::class.java)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
            null
        }
    }

    // ================== 更新包相关 ==================
    fun setLoginInitZipUrl(url: String?) {
        // Blank strings count as absent, so an empty or whitespace-only URL removes the key
        // instead of being saved.
        if (url.isNullOrBlank()) {
            SpStore.get(SP_NAME).remove(KEY_LOGIN_INIT_ZIP_URL)
        } else {
            SpStore.get(SP_NAME).putString(KEY_LOGIN_INIT_ZIP_URL, url)
        }
    }

    fun getLoginInitZipUrl(): String {
        // Never returns null; a missing key yields an empty string, which getLoginInitZipUrls
        // treats as no single URL.
        return SpStore.get(SP_NAME).getString(KEY_LOGIN_INIT_ZIP_URL, "") ?: ""
    }

    /**
     * 多条 zip 下载地址：拼接后存入。读取时若无多条字段则回退为单条 [KEY_LOGIN_INIT_ZIP_URL]。
     */
    fun setLoginInitZipUrls(urls: List<String>?) {
        // An empty list removes the key, so the getter then falls back to the single URL.
        if (urls.isNullOrEmpty()) {
            SpStore.get(SP_NAME).remove(KEY_LOGIN_INIT_ZIP_URLS)
        } else {
            SpStore.get(SP_NAME).putString(
                KEY_LOGIN_INIT_ZIP_URLS,
                urls.joinToString(StringDecoder.decode("", "")) { it.trim() },
            )
        }
    }

    fun getLoginInitZipUrls(): List<String> {
        val raw = SpStore.get(SP_NAME).getString(KEY_LOGIN_INIT_ZIP_URLS, null)
        // Only a non-blank joined value is split; the pieces are trimmed and empty ones dropped.
        if (!raw.isNullOrBlank()) {
            return raw.split(*charArrayOf()).map { it.trim() }.filter { it.isNotEmpty() }
        }
        // Fallback when the multi-URL key is missing or blank. A stored single URL "a" gives
        // ["a"]; no single URL gives an empty list.
        val single = getLoginInitZipUrl().trim()
        return if (single.isNotEmpty()) listOf(single) else emptyList()
    }

    fun setLoginInitZipReady(ready: Boolean) {
        SpStore.get(SP_NAME).putBoolean(KEY_LOGIN_INIT_ZIP_READY, ready)
    }

    fun isLoginInitZipReady(): Boolean {
        return SpStore.get(SP_NAME).getBoolean(KEY_LOGIN_INIT_ZIP_READY, false)
    }

    fun setPreferredQuestionDbFileName(fileName: String?) {
        if (fileName.isNullOrBlank()) {
            SpStore.get(SP_NAME).remove(KEY_PREFERRED_QUESTION_DB_FILE)
        } else {
            // The trimmed name is stored, so a caller passing " q.db " later reads back "q.db".
            SpStore.get(SP_NAME).putString(KEY_PREFERRED_QUESTION_DB_FILE, fileName.trim())
        }
    }

    fun getPreferredQuestionDbFileName(): String {
        return SpStore.get(SP_NAME).getString(KEY_PREFERRED_QUESTION_DB_FILE, "") ?: ""
    }

    // ================== 首页：选中大科目 ==================
    fun setHomeExamSubjectId(subjectId: Int?) {
        if (subjectId == null) {
            SpStore.get(SP_NAME).remove(KEY_HOME_EXAM_SUBJECT_ID)
        } else {
            SpStore.get(SP_NAME).putInt(KEY_HOME_EXAM_SUBJECT_ID, subjectId)
        }
    }

    fun getHomeExamSubjectId(): Int {
        // 默认 -1 表示未设置
        return SpStore.get(SP_NAME).getInt(KEY_HOME_EXAM_SUBJECT_ID, -1)
    }

    // ================== 类目缓存：科目列表 ==================
    fun setCategorySubSubjects(list: List<WxltSubSubjectEntity>?) {
        if (list.isNullOrEmpty()) {
            SpStore.get(SP_NAME).remove(KEY_CATEGORY_SUB_SUBJECTS)
        } else {
            SpStore.get(SP_NAME).putString(KEY_CATEGORY_SUB_SUBJECTS, Gson().toJson(list))
        }
    }

    fun getCategorySubSubjects(): List<WxltSubSubjectEntity>? {
        // Returns null at once when nothing is stored. Because the setter removes the key for an
        // empty list, an empty list comes back as null, not as an empty list.
        val dataStr = SpStore.get(SP_NAME).getString(KEY_CATEGORY_SUB_SUBJECTS, null) ?: return null
        return try {
            // The TypeToken carries the generic element type, which a plain class literal can't
            // express, so Gson builds WxltSubSubjectEntity items instead of generic maps.
            val type = object : TypeToken<ArrayList<WxltSubSubjectEntity>>() {}.type
            Gson().fromJson(dataStr, type)
        } catch (e: Exception) {
            log(StringDecoder.decode("", "") + e)
            null
        }
    }

    // ================== 练习记忆：按章节保存最近题目索引 ==================
    fun setLastExercisePosition(chapterId: Int, position: Int) {
        // One int key per chapter: prefix plus chapterId. Unlike the other per-id setters,
        // non-positive ids are not rejected.
        SpStore.get(SP_NAME).putInt(KEY_LAST_EXERCISE_PREFIX + chapterId, position)
    }

    fun getLastExercisePosition(chapterId: Int): Int {
        // 0 is returned both for a chapter never practised and for one saved at position 0.
        return SpStore.get(SP_NAME).getInt(KEY_LAST_EXERCISE_PREFIX + chapterId, 0)
    }

    // ================== 高频错题练习：按考试科目+科目保存最近题目索引 ==================
    fun setLastHighFrequencyWrongPosition(examSubjectId: Int, subjectId: Int, position: Int) {
        // Non-positive ids are ignored. For exam subject 3 and subject 7 the key is the prefix
        // followed by "3_7".
        if (examSubjectId <= 0 || subjectId <= 0) return
        SpStore.get(SP_NAME).putInt(KEY_LAST_HFW_EXERCISE_PREFIX + examSubjectId + "_" + subjectId, position)
    }

    fun getLastHighFrequencyWrongPosition(examSubjectId: Int, subjectId: Int): Int {
        // The same guard as the setter, so invalid ids always read as position 0.
        if (examSubjectId <= 0 || subjectId <= 0) return 0
        return SpStore.get(SP_NAME).getInt(KEY_LAST_HFW_EXERCISE_PREFIX + examSubjectId + "_" + subjectId, 0)
    }

    // ================== 首页：按考试科目保存最近一次练习的 subject_id、chapter_id ==================
    /**
     * @param examSubjectId 考试科目 id
     * @param subjectId 子科目的 id
     * @param chapterId 该 subject 下的 chapter id
     */
    fun setHomeLastChapter(examSubjectId: Int, subjectId: Int, chapterId: Int) {
        // Saves nothing unless all three ids are positive. Subject 12 and chapter 34 are stored as
        // "12|34" under the prefix plus examSubjectId.
        if (examSubjectId <= 0 || subjectId <= 0 || chapterId <= 0) return
        SpStore.get(SP_NAME).putString(KEY_HOME_LAST_CHAPTER_PREFIX + examSubjectId, "$subjectId|$chapterId")
    }

    /** @return Pair(subjectId, chapterId) 或 null */
    fun getHomeLastChapter(examSubjectId: Int): Pair<Int, Int>? {
        val value = SpStore.get(SP_NAME).getString(KEY_HOME_LAST_CHAPTER_PREFIX + examSubjectId, null) ?: return null
        // The value must split into exactly two parts that both parse as Int. Otherwise null is
        // returned, and a malformed entry stays stored.
        val parts = value.split(StringDecoder.decode("", ""))
        if (parts.size != 2) return null
        val subjectId = parts[0].toIntOrNull() ?: return null
        val chapterId = parts[1].toIntOrNull() ?: return null
        return subjectId to chapterId
    }

    /**
     * 清除所有缓存数据
     */
    fun clearAll() {
        // Removes every key in the store, including all per-chapter, per-question and per-subject
        // entries.
        SpStore.get(SP_NAME).clear()
    }

    /**
     * 清除所有缓存，但保留「已下载的题库」相关设置，不删除已下载题库文件。
     * 保留：是否完成首次下载、更新包 URL、类目列表、最后选用的题库。
     */
    fun clearAllExceptDownloadedDb() {
        // All values to keep are read before clearAll, because after it every getter returns only
        // its default.
        val preferredQuestionDb = getPreferredQuestionDbFileName()
        val loginInitZipReady = isLoginInitZipReady()
        val loginInitZipUrl = getLoginInitZipUrl()
        val loginInitZipUrls = getLoginInitZipUrls()
        val categorySubSubjects = getCategorySubSubjects()
        clearAll()
        // Written back even when false, so the flag is then present explicitly rather than
        // missing.
        setLoginInitZipReady(loginInitZipReady)
        if (preferredQuestionDb.isNotBlank()) {
            setPreferredQuestionDbFileName(preferredQuestionDb)
        }
        if (loginInitZipUrl.isNotBlank()) {
            setLoginInitZipUrl(loginInitZipUrl)
        }
        // getLoginInitZipUrls may have fallen back to the single URL. In that case the single URL
        // is also written under the multi-URL key, so after restoring, both keys hold it.
        if (loginInitZipUrls.isNotEmpty()) {
            setLoginInitZipUrls(loginInitZipUrls)
        }
        if (!categorySubSubjects.isNullOrEmpty()) {
            setCategorySubSubjects(categorySubSubjects)
        }
    }

    // ================== 收藏：按题目 ID 存储收藏状态 ==================
    fun setExerciseFavorited(questionId: Int, favorited: Boolean) {
        // Non-positive question ids are ignored. Unfavouriting stores false rather than removing
        // the key.
        if (questionId <= 0) return
        SpStore.get(SP_NAME).putBoolean(KEY_EXERCISE_FAVORITE_PREFIX + questionId, favorited)
    }

    fun isExerciseFavorited(questionId: Int): Boolean {
        if (questionId <= 0) return false
        // A question with no stored state, or with an invalid id, reads as not favourited.
        return SpStore.get(SP_NAME).getBoolean(KEY_EXERCISE_FAVORITE_PREFIX + questionId, false)
    }
}
