/*
 * Maps a numeric question type to its label string resource. Null, or any value other than 1, 2 or
 * 3, falls back to the question-and-answer label.
 */
package com.zy.wxlt.helper

import com.zy.wxlt.R

internal object QuestionTypeLabels {

    /**
     * 根据题型返回对应的类型标签字符串资源
     * 题型定义：1=单选题, 2=多选题, 3=判断题, 其他=问答题
     */
    fun getTypeLabelRes(type: Int?): Int {
        return when (type) {
            1 -> R.string.wxlt_type_single_choice
            2 -> R.string.wxlt_type_multiple_choice
            3 -> R.string.wxlt_type_judge
            else -> R.string.wxlt_type_qa
        }
    }
}
