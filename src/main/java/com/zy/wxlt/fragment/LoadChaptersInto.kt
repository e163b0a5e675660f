/*
 * Loads the chapter summaries of one category through ChapterProgressLoader.loadChapters and
 * stores them in the holder's element, so the caller reads the list from the Ref once the call
 * returns.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.entity.database.WxltCategories
import app.database.dao.CategoryDao
import app.favorites.ChapterProgressSummary
import home.chapter.ChapterProgressLoader
import kotlin.jvm.internal.Ref

private suspend fun loadChaptersInto(result: Ref.ObjectRef<List<ChapterProgressSummary>>, database: WxltAppDatabase, categoryDao: CategoryDao, category: WxltCategories) {
    result.element = ChapterProgressLoader.loadChapters(database, categoryDao, category)
}
