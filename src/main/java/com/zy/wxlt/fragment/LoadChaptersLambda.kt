package com.zy.wxlt.fragment

import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.entity.database.WxltCategories
import app.database.dao.CategoryDao
import app.favorites.ChapterProgressSummary
import home.chapter.ChapterProgressLoader
import kotlin.jvm.internal.Ref

private suspend fun loadChaptersLambda(result: Ref.ObjectRef<List<ChapterProgressSummary>>, typeCategory: WxltAppDatabase, typeCategoryId: CategoryDao, category: WxltCategories) {
    result.element = ChapterProgressLoader.loadChapters(typeCategory, typeCategoryId, category)
}
