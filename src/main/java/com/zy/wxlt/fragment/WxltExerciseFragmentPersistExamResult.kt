package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltUserExam
import com.zy.wxlt.utils.WxltExamRecordSubjectStore
import com.zy.wxlt.utils.WxltUserProgressDbManager

suspend fun persistExamResult(
    examRecord: WxltUserExam,
    score: Int,
    subjectId: String,
) {
    WxltUserProgressDbManager.userExamDao().insertExam(examRecord)
    if (score > 0) {
        WxltExamRecordSubjectStore.put(subjectId, score)
    }
}
