package com.zy.wxlt.fragment

import app.codec.XorCipher
import com.google.lw.lxw.utils.showMessage
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteWrongQuestionAndBack(
    chapterId: Int,
    questionTypeId: Int,
    fragment: WxltExerciseFragment,
) {
    // 删除错题记录和答案记录
    WxltUserProgressDbManager.exerciseAnswerRecordDao().deleteRecords(chapterId, questionTypeId)
    WxltUserProgressDbManager.textExerciseAnswerDao().deleteAnswers(chapterId, questionTypeId)

    // 显示提示并关闭 Fragment
    withContext(Dispatchers.Main) {
        if (fragment.isAdded) {
            fragment.showMessage(XorCipher.decodeBase64Xor("", ""))
            fragment.examController.close()
        }
    }
}
