package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zy.wxlt.entity.database.WxltCategories

/**
 * 配置表（categories）操作对象。
 */
@Dao
interface CategoryDao {

    /**
     * 获取指定类型与父ID下的子分类，按排序升序。
     */

    @Query("SELECT * FROM categories WHERE type = :type AND parent_id = :parentId ORDER BY sort ASC")
    fun getChildCategories(type: Int, parentId: Int?): List<WxltCategories>

    /**
     * 获取指定类型中考试时长大于 0 的分类配置，按排序升序。
     */
    @Query("SELECT * FROM categories WHERE type = :type and exam_time >0 ORDER BY sort ASC")
    fun getTimedCategoriesByType(type: Int): List<WxltCategories>

    /**
     * 获取指定类型的全部分类配置，按排序升序。
     */
    @Query("SELECT * FROM categories WHERE type = :type ORDER BY sort ASC")
    fun getCategoriesByType(type: Int): List<WxltCategories>

    /**
     * 获取指定类型的全部分类配置id，按排序升序。
     */
    @Query("SELECT id FROM categories WHERE type = :type ORDER BY sort ASC")
    fun getCategoryIdsByType(type: Int): List<Int>

    /**
     * 搜索分类 根据ID列表
     */
    @Query("SELECT * FROM categories WHERE id IN (:ids)")
    fun getCategoriesByIds(ids: List<Int>): List<WxltCategories>
}
