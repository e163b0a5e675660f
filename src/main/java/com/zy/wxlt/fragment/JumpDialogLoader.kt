package com.zy.wxlt.fragment

import androidx.recyclerview.widget.RecyclerView
import app.data.local.dao.queryTextExerciseAnswers
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新跳转弹窗答题状态。
 */
class JumpDialogLoader(
    private val answerMap: HashMap<Int, Boolean>,
    private val adapterRef: Ref.ObjectRef<RecyclerView.Adapter<WxltExerciseFragment.ExerciseOptionHolder>>,
    private val subjectId: Int,
    private val chapterId: Int,
    private val typeId: Int,
    private val fragment: WxltExerciseFragment,
) {
    suspend fun invoke() {
        val answers = withContext(Dispatchers.IO) {
            WxltUserProgressDbManager.textExerciseAnswerDao().queryTextExerciseAnswers(
                subjectId,
                chapterId,
                typeId,
                fragment.getQuestionIds()
            )
        }
        answerMap.clear()
        answers.forEach { answerMap[it.questionId] = it.isCorrect }
        adapterRef.element.notifyDataSetChanged()
    }
}
