package com.zy.wxlt.fragment

import app.database.room.dao.getQuestionsInChunks
import com.zy.wxlt.database.WxltAppDatabase

private suspend fun loadQuestionsByIds(
    db: WxltAppDatabase?,
    questionIds: List<Int>
) = db?.questionDao()?.getQuestionsInChunks(questionIds).orEmpty()
