/*
 * Reads the question_category link table, which pairs question_id with category_id. Queries run
 * both ways, from categories to question IDs and from a question to its categories, and the table
 * also offers row counts, distinct counts and a full listing.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltQuestionCategory

/**
 * 题目-分类关联表（question_category）操作对象。
 */
@Dao
interface QuestionCategoryDao {

    /**
     * 根据分类ID列表，去重查询对应的题目ID列表。
     */
    @Query("SELECT DISTINCT question_id FROM question_category WHERE category_id IN (:categoryIds)")
    fun findDistinctQuestionIdsByCategoryIds(categoryIds: List<Int>): List<Int>

    /**
     * Counts link rows, not questions: if question 5 is in categories 1 and 2, passing [1, 2]
     * gives 2 here but 1 from countDistinctQuestionIdsByCategoryIds.
     */
    @Query("SELECT count(*) FROM question_category WHERE category_id in (:categoryIds)")
    fun countQuestionCategoriesByIds(categoryIds: List<Int>): Int

    /**
     * 根据单个分类ID查询题目ID列表。
     */
    @Query("SELECT question_id FROM question_category WHERE category_id = :categoryId")
    fun findQuestionIdsByCategoryId(categoryId: Int?): List<Int>

    /**
     * 根据题目ID查询其所属的所有分类ID。
     */
    @Query("SELECT category_id FROM question_category WHERE question_id = :questionId")
    fun getCategoryIdsByQuestionId(questionId: Int): List<Int>

    /**
     * 统计指定分类下去重后的题目数量。
     */
    @Query("SELECT COUNT(DISTINCT question_id) FROM question_category WHERE category_id IN (:categoryIds)")
    fun countDistinctQuestionIdsByCategoryIds(categoryIds: List<Int>): Int

    /**
     * 查询所有题目-分类对。
     */
    @Query("SELECT * FROM question_category ")
    fun getAllQuestionCategories(): List<WxltQuestionCategory>
}
