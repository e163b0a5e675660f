package com.zy.wxlt.fragment

import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.helper.HtmlContentParser

/**
 * ## 返回解析标题的Span
 *@param question 数据库Question实体类
 *@return  Span列表
 *
 */
suspend fun WxltMultiChoiceExerciseFragment.explainSpans(question: WxltQuestion): List<Any> =
    HtmlContentParser.parseHtmlContent(requireContext(), question.explain ?: "")
