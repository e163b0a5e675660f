/*
 * Deletes one question's wrong-answer and text-answer records for a subject, then leaves the
 * exercise screen.
 */
package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteWrongQuestionAndBack(
    examSubjectId: Int,
    questionId: Int,
    fragment: WxltExerciseFragment,
) {
    // 删除错题记录和答案记录
    WxltUserProgressDbManager.exerciseAnswerRecordDao().deleteWrongAnswerRecord(examSubjectId, questionId)
    WxltUserProgressDbManager.textExerciseAnswerDao().deleteBySubjectAndQuestion(examSubjectId, questionId)

    // 显示提示并关闭 Fragment
    withContext(Dispatchers.Main) {
        // Skips the toast and popBack when the fragment detached while the deletes ran.
        if (fragment.isAdded) {
            fragment.showToast(XorCipher.decodeBase64Xor("", ""))
            fragment.router.popBack()
        }
    }
}
