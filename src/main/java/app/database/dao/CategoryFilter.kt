package app.database.dao

import com.zy.wxlt.entity.database.WxltCategories

/**
 * 取类型(2)的分类，排除 id 为 96 的条目（id 为空的条目保留）。
 */
fun CategoryDao.filterVisibleCategories(): List<WxltCategories> {
    return getCategoriesByType(2).filter { it.id != 96 }
}
