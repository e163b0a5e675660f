/*
 * Fetches full question records for the given ids and yields an empty result when the database or
 * its DAO is null.
 */
package com.zy.wxlt.fragment

import app.database.dao.findFullQuestionsByIds
import com.zy.wxlt.database.WxltAppDatabase

internal suspend fun loadQuestionsByIds(
    db: WxltAppDatabase?,
    questionIds: List<Int>
) = db?.getQuestionDao()?.findFullQuestionsByIds(questionIds).orEmpty()
