/*
 * Opens a named, private SharedPreferences file from the application context and forwards typed
 * reads and writes to it. Every write is its own edit committed with apply, so later reads see it
 * at once while the disk write happens in the background.
 */
package common.storage.util.util.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.lw.lxw.utils.PuBaseXApplication

/**
 * 按文件名取得的 SharedPreferences 封装；[getLong] 未存值时返回 -1。
 */
class SpStore private constructor(private val sp: SharedPreferences) {

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getLong(key: String, defValue: Long = -1L): Long = sp.getLong(key, defValue)

    fun remove(key: String) = sp.edit().remove(key).apply()

    fun clear() = sp.edit().clear().apply()

    companion object {
        // @JvmStatic lets Java call SpStore.get(name). Each call wraps the preferences object that
        // the platform returns for that name.
        @JvmStatic
        fun get(name: String): SpStore =
            SpStore(PuBaseXApplication.application.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
