package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltFavoriteQuestion

/**
 * 收藏题库表（favorite_question）操作对象。
 */
@Dao
interface FavoriteQuestionDao {

    /**
     * 插入或更新收藏题目（冲突时替换）。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavoriteQuestion(favoriteQuestion: WxltFavoriteQuestion)

    /**
     * 获取全部收藏题目，按收藏时间倒序。
     */
    @Query("SELECT * FROM favorite_question ORDER BY favoritedAt DESC")
    fun getAllFavoriteQuestions(): List<WxltFavoriteQuestion>

    /** 查询指定题目是否已被收藏 */
    @Query("SELECT COUNT(*) > 0 FROM favorite_question WHERE questionId = :questionId")
    fun isFavoriteQuestion(questionId: Int): Boolean

    /** 删除指定收藏题目 */
    @Query("DELETE FROM favorite_question WHERE questionId = :questionId")
    fun deleteFavoriteQuestion(questionId: Int)
}
