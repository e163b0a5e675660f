/*
 * Loads the visible categories from the DAO and passes them back through a mutable reference
 * rather than a return value.
 */
package com.zy.wxlt.fragment

import app.database.dao.CategoryDao
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.entity.database.WxltCategories
import kotlin.jvm.internal.Ref

internal suspend fun fetchVisibleCategories(
    categories: Ref.ObjectRef<List<WxltCategories>>,
    categoryDao: CategoryDao
) {
    categories.element = categoryDao.filterVisibleCategories()
}
