/*
 * Resolves the sub-subject list, preferring entries persisted through WxltSpUtils and falling back
 * to two built-in entries with ids 30 and 31 under parent 1.
 */
package com.zy.wxlt.entity

import com.zy.wxlt.utils.WxltSpUtils
import app.codec.He844lqe2

object WxltSubSubjectEntityUtil {
    const val PRIMARY_SUBJECT_ID = 30
    const val INTERMEDIATE_SUBJECT_ID = 31

    private val defaultData = listOf(
        WxltSubSubjectEntity(
            id = PRIMARY_SUBJECT_ID,
            name = He844lqe2.xjlmjtx7("", ""),
            parent_id = 1,
            url = He844lqe2.xjlmjtx7("", ""),
        ),
        WxltSubSubjectEntity(
            id = INTERMEDIATE_SUBJECT_ID,
            name = He844lqe2.xjlmjtx7("", ""),
            parent_id = 1,
            url = He844lqe2.xjlmjtx7("", ""),
        ),
    )

    /**
     * A null or empty persisted list both yield the defaults, so this never returns an empty list.
     */
    fun getData(): List<WxltSubSubjectEntity> {
        val persisted = WxltSpUtils.getCategorySubSubjects()
        return if (persisted.isNullOrEmpty()) defaultData else persisted
    }

    fun persistCategorySubjects(subjects: List<WxltSubSubjectEntity>) {
        WxltSpUtils.setCategorySubSubjects(subjects)
    }

    /**
     * Built-in names win for ids 30 and 31 even if persisted names differ; ids found nowhere give
     * an empty string.
     */
    fun displayName(subjectId: Int): String {
        return defaultData.find { it.id == subjectId }?.name
            ?: getData().find { it.id == subjectId }?.name
            ?: ""
    }
}
