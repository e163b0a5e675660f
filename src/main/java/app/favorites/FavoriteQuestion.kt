/*
 * Holds one favorited question with its favorite timestamp and display time text.
 */
package app.favorites

/**
 * Data class, so equality and copy cover all four fields.
 */
data class FavoriteQuestion(
    val questionId: Int,
    val title: String,
    val favoritedAt: Long,
    val timeText: String
)
