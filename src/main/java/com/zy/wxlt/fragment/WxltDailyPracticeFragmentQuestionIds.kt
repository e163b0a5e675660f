package com.zy.wxlt.fragment

import com.zy.wxlt.database.WxltAppDatabase

/**
 * Calls loadTodayQuestionIds with the fragment's practiceDate and passes the database, exam type
 * id and wrong-type string through unchanged.
 */
private suspend fun WxltDailyPracticeFragment.loadQuestionIdsOf(
    db: WxltAppDatabase,
    examTypeId: Int,
    wrongTypeStr: String
) = loadTodayQuestionIds(db, practiceDate, examTypeId, wrongTypeStr)
