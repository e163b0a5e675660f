package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltQuestion

/**
 * 题目表（questions）操作对象。
 */
@Dao
interface QuestionDao {

    /** 根据ID获取题目 */
    @Query("SELECT * FROM questions WHERE id = :questionId ")
    fun getQuestionById(questionId: Int): WxltQuestion?

    @Query("SELECT id,type,scores FROM questions WHERE id = :questionId and scores>0")
    fun getScoredQuestionById(questionId: Int): WxltQuestion?

    /**
     * 根据ID批量获取题目id、type。
     */
    @Query("SELECT id,type FROM questions WHERE id in (:questionIds) ")
    fun getQuestionTypesByIds(questionIds: List<Int>): List<WxltQuestion>?

    @Query("SELECT * FROM questions WHERE id IN (:questionIds)")
    fun getQuestionsByIds(questionIds: List<Int>): List<WxltQuestion>

    /**
     * 分页获取题目。
     */
    @Query("SELECT * FROM questions LIMIT :pageSize OFFSET :offset")
    fun getQuestionPage(pageSize: Int, offset: Int): List<WxltQuestion>
}
