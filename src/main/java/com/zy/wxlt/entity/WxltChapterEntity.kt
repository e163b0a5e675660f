/*
 * Describes a practice question set by subject, chapter, question ids or exam, plus sync and
 * history flags.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import com.zy.wxlt.entity.database.WxltExam
import java.io.Serializable

/**
 * Every field has a default, so callers set only what they need; only exam can be reassigned
 * later.
 */
@Keep
data class WxltChapterEntity(
        val examSubjectId: Int? = null,
        //结束做题后是否同步考试进度
        val syncChapterProgress: Boolean = false,
        val subjectId: Int? = null,
        val chapterId: Int? = null,
        val name: String? = null,
        val questionIds: ArrayList<Int>? = null,
        var exam: WxltExam? = null,
        //从考试记录中直接开始的考试
        val fromMyExamHistory: Boolean = false
) : Serializable
