/*
 * Stores a finished exam record, and maps the exam id to its subject only when the subject id is
 * positive.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltUserExam
import com.zy.wxlt.utils.WxltExamRecordSubjectStore
import com.zy.wxlt.utils.WxltUserProgressDbManager

suspend fun persistExamResult(
    examRecord: WxltUserExam,
    examSubjectId: Int,
    examId: String,
) {
    WxltUserProgressDbManager.userExamDao().insertUserExam(examRecord)
    if (examSubjectId > 0) {
        WxltExamRecordSubjectStore.put(examId, examSubjectId)
    }
}
