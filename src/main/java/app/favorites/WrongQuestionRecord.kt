package app.favorites

/**
 * 错题记录
 */
data class WrongQuestionRecord(
    val questionId: Int,
    val title: String,
    val wrongCount: Int,
    val timeText: String,
    val lastWrongAt: Long,
    val lastWrongAnswer: String?
)
