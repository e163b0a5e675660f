package app.favorites

import com.zy.wxlt.adapter.WxltHomeChapterProgress

/**
 * 章节进度信息数据类
 */
data class ChapterProgressSummary(
    val subjectId: Int?,
    val chapterId: Int?,
    val subtitle: String,
    val title: String?,
    val progress: WxltHomeChapterProgress,
    val progressPercent: Int,
    val answered: Int,
    val correctCount: Int,
    val incorrectCount: Int,
    val total: Int,
    val questionIds: List<Int> = emptyList()
)
