/*
 * Loads full questions by id, or returns an empty list when the database or its question DAO is
 * null.
 */
package com.zy.wxlt.fragment

import app.database.dao.findFullQuestionsByIds
import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.entity.database.WxltQuestion

suspend fun loadQuestionsOrEmpty(db: WxltAppDatabase?, ids: List<Int>): List<WxltQuestion> {
    return db?.getQuestionDao()?.findFullQuestionsByIds(ids) ?: emptyList()
}
