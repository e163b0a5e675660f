/*
 * Gives the home fragment a private suspend helper that returns daily question ids, delegating to
 * getDailyQuestionIds when a database is available.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.database.WxltAppDatabase
import java.time.LocalDate

private suspend fun WxltHomeFragment.loadDailyQuestionIds(
    database: WxltAppDatabase?,
    date: LocalDate,
    count: Int,
    key: String
): List<Int> {
    // No database yet: nothing to load
    val db = database ?: return emptyList()
    // Passes date, count and key through unchanged, so the id list comes entirely from
    // getDailyQuestionIds.
    return getDailyQuestionIds(db, date, count, key)
}
