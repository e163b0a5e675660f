package com.zy.wxlt.fragment

import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.helper.HtmlContentParser
import com.google.gson.reflect.TypeToken
import com.zy.wxlt.entity.WxltExerciseItemEntity
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.utils.WxltExerciseAnswerStore
import com.zy.wxlt.utils.WxltSpUtils
import java.util.Comparator

class WxltChoiceExerciseFragment : BaseExerciseQuestionFragment() {

    class ExerciseIndexComparator<T> : Comparator<WxltExerciseItemEntity> {
        override fun compare(o1: WxltExerciseItemEntity, o2: WxltExerciseItemEntity) =
            compareValues(o1.index, o2.index)
    }

    class QuestionMapType : TypeToken<Map<String, String>>()

    suspend fun saveAnswer(answer: String, correct: Boolean, listener: ExerciseListener) {
        val examSubjectId = chapterEntity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
        // 2 when the chapter has an exam, else 1
        val examId = if (chapterEntity?.exam != null) 2 else 1
        val chapterId = (chapterEntity?.chapterId ?: 0).coerceAtLeast(0)
        val isChapterStudy = chapterEntity?.syncChapterProgress == true
        WxltExerciseAnswerStore.recordResult(
            examSubjectId,
            examId,
            chapterId,
            isChapterStudy,
            questionId,
            chapterEntity?.subjectId,
            chapterEntity?.chapterId,
            answer,
            correct
        )
        saveDailyAnswer(answer, correct)
        listener.takeIf { it.isEnabled() }?.apply {
            val subjectId = this@WxltChoiceExerciseFragment.chapterEntity?.subjectId ?: 0
            val chapterId = this@WxltChoiceExerciseFragment.chapterEntity?.chapterId ?: 0
            submitAnswer(examSubjectId, subjectId, chapterId, this@WxltChoiceExerciseFragment.questionId, answer, if (correct) 1 else 0)
        }
    }

    fun titleSpans(question: WxltQuestion): List<Any> {
        return HtmlContentParser.parseHtmlContent(requireContext(), question.question ?: "")
    }

    fun explainSpans(question: WxltQuestion): List<Any> {
        return HtmlContentParser.parseHtmlContent(requireContext(), question.explain ?: "")
    }
}
