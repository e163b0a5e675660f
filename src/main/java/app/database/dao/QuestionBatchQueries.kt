/*
 * Runs ID-list lookups against several DAOs in bounded batches. Each helper drops zero or negative
 * IDs, removes duplicates, splits the rest with chunkIds, runs one DAO query per batch and merges
 * the results in batch order. An empty cleaned list returns an empty result or 0 without a query.
 */
package app.database.dao

import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.entity.database.WxltTextExerciseAnswer

//region 批量查询扩展函数
/**
 * 单次 IN 查询的 ID 数量上限
 */
private const val BATCH_SIZE = 900

/**
 * 批量查询题目的 id 与 type
 */
fun QuestionDao.findQuestionTypesByIds(
    questionIds: List<Int>,
): List<WxltQuestion> {
    // Dropping non-positive IDs and duplicates first means no ID is sent in two batches.
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<WxltQuestion>()
    for (batch in batches) {
        // The DAO query is declared nullable, so a null result is treated as no rows.
        val batchResult = getQuestionTypesByIds(batch) ?: emptyList()
        result.addAll(batchResult)
    }
    return result
}

/**
 * 批量按分类ID查题目ID（结果去重）
 */
fun QuestionCategoryDao.findQuestionIdsByCategoryIds(
    categoryIds: List<Int>,
): List<Int> {
    val cleanIds = categoryIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<Int>()
    for (batch in batches) {
        val batchResult = findDistinctQuestionIdsByCategoryIds(batch)
        result.addAll(batchResult)
    }
    // SQL DISTINCT only works inside one query, so a question linked to categories in different
    // batches would appear once per batch without this second distinct.
    return result.distinct()
}


/**
 * 按题目ID分批查询文本作答记录
 */
fun TextExerciseAnswerDao.findTextExerciseAnswersInBatches(
    subjectId: Int,
    containerType: Int,
    containerId: Int,
    questionIds: List<Int>,
): List<WxltTextExerciseAnswer> {
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<WxltTextExerciseAnswer>()
    for (batch in batches) {
        val batchResult = findAnswersInIds(subjectId, containerType, containerId, batch)
        result.addAll(batchResult)
    }
    return result
}

/**
 * 按题目ID分批统计文本作答记录数
 */
fun TextExerciseAnswerDao.countTextExerciseAnswers(
    subjectId: Int,
    containerType: Int,
    containerId: Int,
    questionIds: List<Int>,
): Int {
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return 0
    val batches = chunkIds(cleanIds)
    var count = 0
    for (batch in batches) {
        // Each batch is counted separately and the counts are summed; because cleanIds holds no
        // duplicates, the batches never overlap.
        count += countIncorrectInIds(subjectId, containerType, containerId, batch)
    }
    return count
}

/**
 * 文本作答表批量统计（correct 记录数）
 */
fun TextExerciseAnswerDao.countTextExerciseAnswerRecords(
    subjectId: Int,
    containerType: Int,
    containerId: Int,
    questionIds: List<Int>,
): Int {
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return 0
    val batches = chunkIds(cleanIds)
    var count = 0
    for (batch in batches) {
        // Same batching as the count above, but it sums countCorrectInIds per batch.
        count += countCorrectInIds(subjectId, containerType, containerId, batch)
    }
    return count
}

/**
 * 按分类ID批量查询分类
 */
fun CategoryDao.findCategoriesByIdsInBatches(
    categoryIds: List<Int>,
): List<WxltCategories> {
    val cleanIds = categoryIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<WxltCategories>()
    for (batch in batches) {
        val batchResult = getCategoriesByIds(batch)
        result.addAll(batchResult)
    }
    return result
}

/**
 * 按题目ID分批查询题目ID（结果去重）
 */
fun TextExerciseAnswerDao.findQuestionIdsInBatches(
    subjectId: Int,
    examType: Int,
    containerId: Int,
    questionIds: List<Int>,
): List<Int> {
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<Int>()
    for (batch in batches) {
        val batchResult = findQuestionIdsInIds(subjectId, examType, containerId, batch)
        result.addAll(batchResult)
    }
    // Results are deduplicated again after merging, as in the category lookup.
    return result.distinct()
}

/**
 * 按题目ID分批查询已作答的题目ID（每批一个列表）
 */
fun TextExerciseAnswerDao.findAnsweredQuestionIds(
    examSubjectId: Int,
    containerType: Int,
    containerId: Int,
    questionIds: List<Int>,
): List<List<Int>> {
    // No empty check is needed here: chunkIds returns an empty list, so the result is an empty
    // outer list.
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    // Batches are not flattened, so the caller gets one inner list per batch; for example, 1000
    // IDs give two inner lists.
    return chunkIds(cleanIds).map { batch ->
        findQuestionIdsInIds(examSubjectId, containerType, containerId, batch)
    }
}

/**
 * 按分类ID统计去重后的题目数量
 */
fun QuestionCategoryDao.countQuestionIdsByCategoryIds(
    categoryIds: List<Int>,
): Int {
    // Counts after the cross-batch deduplication, so a question whose categories fall in several
    // batches is counted once.
    return findQuestionIdsByCategoryIds(categoryIds).size
}

/**
 * 按题目ID批量查完整题目实体
 */
fun QuestionDao.findFullQuestionsByIds(
    questionIds: List<Int>,
): List<WxltQuestion> {
    val cleanIds = questionIds.filter { it > 0 }.distinct()
    if (cleanIds.isEmpty()) return emptyList()
    val batches = chunkIds(cleanIds)
    val result = mutableListOf<WxltQuestion>()
    for (batch in batches) {
        // Rows come back in the order the database returns them, not the order of questionIds, and
        // IDs with no matching question are absent.
        val batchResult = getQuestionsByIds(batch)
        result.addAll(batchResult)
    }
    return result
}

/**
 * Example: 2000 IDs give batches of 900, 900 and 200, while 900 or fewer give a single batch
 * holding the list itself.
 */
private fun <T> chunkIds(list: List<T>): List<List<T>> {
    if (list.isEmpty()) return emptyList()
    if (list.size <= BATCH_SIZE) return listOf(list)
    return list.chunked(BATCH_SIZE)
}
//endregion
