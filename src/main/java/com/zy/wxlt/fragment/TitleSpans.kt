package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.helper.HtmlContentParser

/**
 * ## 返回题目标题的Span
 *@param question 数据库Question实体类
 *@return  Span列表
 *
 */
suspend fun WxltMultiChoiceExerciseFragment.titleSpans(question: WxltQuestion): List<Any> =
    HtmlContentParser.parseHtmlContent(requireContext(), question.question ?: "")
