/*
 * Rebuilds, for each sub-subject, a stored pool of question ids drawn at random from its visible
 * categories. buildInBackground runs buildNow on an IO scope under a mutex, so only one build runs
 * at a time, and any failure is swallowed. For each sub-subject, buildNow resolves a db file name
 * and opens that database. It then deletes the existing rows for that key, gathers up to 500
 * shuffled question ids per category, and inserts them in one batch.
 */
package com.zy.wxlt.utils

import android.content.Context
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltHighFrequencyWrongQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random

object WxltHighFrequencyPoolBuilder {
    /**
     * SupervisorJob keeps one failed build from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private const val QUESTIONS_PER_SUBJECT = 500

    private suspend fun buildNow(context: Context) {
        val highDao = WxltUserProgressDbManager.highFrequencyWrongDao()
        val now = System.currentTimeMillis()
        for (sub in WxltSubSubjectEntityUtil.getData()) {
            val dbKey = WxltQuestionDbFileResolver.preferredDbFileName(context, sub).trim()
            if (dbKey.isEmpty()) continue
            val db = WxltDatabaseManager.getDb(dbKey) ?: continue
            val categories = db.getCategoriesDao().filterVisibleCategories()
            if (categories.isEmpty()) continue
            // Old rows are deleted before the new ones are gathered; if no category yields any
            // question, this key is left with no rows.
            highDao.deleteHighFrequencyWrongQuestions(dbKey)
            val rows = ArrayList<WxltHighFrequencyWrongQuestion>()
            categories.forEach { c ->
                val tid = c.id ?: return@forEach
                // Question ids from all child categories are merged and deduplicated, so a
                // question linked to two children counts once.
                val categoryIds = db.getCategoriesDao().getChildCategories(4, tid).mapNotNull { it.id }.distinct()
                val subjectQuestionIds = categoryIds
                    .flatMap { categoryId -> db.getQuestionCategoryDao().findQuestionIdsByCategoryId(categoryId) }
                    .distinct()
                if (subjectQuestionIds.isEmpty()) return@forEach
                // The seed is built from dbKey and the category id, so the same id list shuffles
                // into the same order on every rebuild.
                val shuffled = subjectQuestionIds.shuffled(Random((dbKey + "_" + tid).hashCode()))
                // Takes fewer than 500 when the category has fewer questions; displayOrder is then
                // each id's position, 0 to n-1, in the shuffled list.
                val pick = shuffled.take(QUESTIONS_PER_SUBJECT)
                pick.forEachIndexed { idx, questionTextId ->
                    rows.add(
                        WxltHighFrequencyWrongQuestion(
                            dbFileName = dbKey,
                            subSubjectId = sub.id,
                            subjectId = tid,
                            questionId = questionTextId,
                            displayOrder = idx,
                            createdAt = now
                        )
                    )
                }
            }
            if (rows.isNotEmpty()) {
                highDao.insertHighFrequencyWrongQuestions(rows)
            }
        }
    }

    fun buildInBackground(context: Context) {
        // Only the application context is captured by the launched coroutine.
        val appCtx = context.applicationContext
        scope.launch {
            mutex.withLock {
                // Any exception from the build is discarded, so callers get no signal that it
                // failed.
                runCatching { buildNow(appCtx) }
            }
        }
    }
}
