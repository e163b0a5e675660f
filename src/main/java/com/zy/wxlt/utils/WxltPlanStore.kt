/*
 * Keeps study plans per date under the key plans_ plus the date string, and a list of custom plan
 * types under one fixed key. Both are stored as Gson JSON in a private SharedPreferences file.
 * Every change reads the whole list for its key, builds a new list and writes it back whole.
 */
package com.zy.wxlt.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.UUID

/**
 * 学习计划：按日期（LocalDate.toString()）保存的计划，以及用户自定义的计划类型，存于 SharedPreferences（JSON）。
 */
object WxltPlanStore {

    data class WxltPlanItem(
        val id: String,
        val type: String,
        val title: String,
        val duration: String,
        val status: Status = Status.PENDING
    ) {
        enum class Status { PENDING, IN_PROGRESS, COMPLETED }
    }

    private const val SP_NAME = "wxlt_plan_store"
    private const val KEY_PLANS = "plans_"
    private const val KEY_CUSTOM_TYPES = "custom_types"
    private val gson = Gson()

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getPlans(context: Context, date: String): List<WxltPlanItem> {
        val json = sp(context).getString(KEY_PLANS + date, null) ?: return emptyList()
        // Gson returns null for a JSON null, and that case, like a missing key, becomes an empty
        // list.
        return gson.fromJson(json, Array<WxltPlanItem>::class.java)?.toList().orEmpty()
    }

    fun addPlan(context: Context, date: String, title: String, type: String, duration: String) {
        // updateStatus matches items on this random UUID. New items start as PENDING and go to the
        // end of the day's list.
        val item = WxltPlanItem(UUID.randomUUID().toString(), type, title, duration)
        savePlans(context, date, getPlans(context, date) + item)
    }

    fun updateStatus(context: Context, date: String, id: String, status: WxltPlanItem.Status) {
        // Only items with the matching id change, so an unknown id rewrites the list unchanged.
        savePlans(context, date, getPlans(context, date).map { if (it.id == id) it.copy(status = status) else it })
    }

    fun getCustomTypes(context: Context): List<String> {
        val json = sp(context).getString(KEY_CUSTOM_TYPES, null) ?: return emptyList()
        return gson.fromJson(json, Array<String>::class.java)?.toList().orEmpty()
    }

    fun addCustomType(context: Context, type: String) {
        val types = getCustomTypes(context)
        // The check is an exact, case-sensitive match, so repeats are skipped and the order in
        // which types were first added is kept.
        if (type in types) return
        sp(context).edit().putString(KEY_CUSTOM_TYPES, gson.toJson(types + type)).apply()
    }

    private fun savePlans(context: Context, date: String, plans: List<WxltPlanItem>) {
        sp(context).edit().putString(KEY_PLANS + date, gson.toJson(plans)).apply()
    }
}
