/*
 * Reloads the right and wrong state of the questions in the jump dialog. Answers for the
 * fragment's question ids in the given subject, type and chapter are read on IO and copied into
 * the shared map, and then the dialog's adapter is redrawn.
 */
package com.zy.wxlt.fragment

import androidx.recyclerview.widget.RecyclerView
import app.database.dao.findTextExerciseAnswersInBatches
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新跳转弹窗答题状态。
 */
class JumpDialogLoader(
    private val answerMap: HashMap<Int, Boolean>,
    private val adapterRef: Ref.ObjectRef<RecyclerView.Adapter<WxltExerciseFragment.ExerciseJumpViewHolder>>,
    private val subjectId: Int,
    private val chapterId: Int,
    private val typeId: Int,
    private val fragment: WxltExerciseFragment,
) {
    suspend fun invoke() {
        val answers = withContext(Dispatchers.IO) {
            WxltUserProgressDbManager.textExerciseAnswerDao().findTextExerciseAnswersInBatches(
                subjectId,
                typeId,
                chapterId,
                fragment.questionIds
            )
        }
        // Clearing first drops stale entries; answers whose isCorrect is null get no key at all.
        answerMap.clear()
        answers.forEach { answer -> answer.isCorrect?.let { answerMap[answer.questionId] = it } }
        // After withContext returns, this runs back on the caller's context and fully refreshes
        // the adapter held in the ref.
        adapterRef.element.notifyDataSetChanged()
    }
}
