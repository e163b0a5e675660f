/*
 * Builds the chapter progress rows for one category in two steps: it loads the chapters from the
 * app database, then fills in progress from the user-progress answer DAO.
 */
package com.zy.wxlt.fragment

import home.chapter.ChapterProgressLoader
import app.database.dao.CategoryDao
import app.favorites.ChapterProgressSummary
import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.utils.WxltUserProgressDbManager

internal suspend fun loadChapterRows(
    database: WxltAppDatabase,
    categoryDao: CategoryDao,
    categories: WxltCategories,
): List<ChapterProgressSummary> {
    val base = ChapterProgressLoader.loadChapters(
        database,
        categoryDao,
        categories,
    )
    // Progress is applied to the rows already loaded, so loading has to finish first.
    return ChapterProgressLoader.fillProgress(
        WxltUserProgressDbManager.textExerciseAnswerDao(),
        base,
    )
}
