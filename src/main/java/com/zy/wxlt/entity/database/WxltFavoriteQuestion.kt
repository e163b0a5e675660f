/*
 * Room entity for favorited questions; since questionId is the primary key, each question has at
 * most one row.
 */
package com.zy.wxlt.entity.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "favorite_question")
data class WxltFavoriteQuestion(
    @PrimaryKey
    var questionId: Int,
    var favoritedAt: Long
)
