/*
 * Holds one exam rule: the exam's timing and total score, a count and a score for each of eight
 * question types, and text fields that point to related documents. Every count and score defaults
 * to zero and every other field defaults to null, so an instance can be built from any subset of
 * values. The class overrides the generated toString, which joins every field's value with
 * separators from XorCipher.decodeBase64Xor.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep
import app.codec.XorCipher

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so field names
 * survive release builds for anything that looks them up by name.
 */
@Keep
data class WxltExamRuleEntity(

    val id: Int? = null,

    val exam_category_id: Int? = null,

    val subject_name: String? = null,

    val exam_time: Int = 0,

    val exam_name: String? = null,

    val question_subject_ids: String? = null,

    val exam_scores: Float = 0.toFloat(),

    val single_choice_count: Int = 0,

    val single_choice_scores: Float = 0.toFloat(),

    val judge_question_count: Int = 0,

    val judge_question_scores: Float = 0.toFloat(),

    val multiple_choice_count: Int = 0,

    val multiple_choice_scores: Float = 0.toFloat(),

    val analyse_choice_count: Int = 0,

    val analyse_choice_scores: Float = 0.toFloat(),

    val short_answer_count: Int = 0,

    val short_answer_scores: Float = 0.toFloat(),

    val writing_question_count: Int = 0,

    val writing_question_scores: Float = 0.toFloat(),

    val essay_question_count: Int = 0,

    val essay_question_scores: Float = 0.toFloat(),

    val design_question_count: Int = 0,

    val design_question_scores: Float = 0.toFloat(),

    val desc: String? = null,

    val exam_pdf: String? = null,

    val direct_url: String? = null,

    val outline_pdf: String? = null,

    val exam_date: String? = null
) {

    /**
     * This replaces the data-class toString, so a field added to the constructor appears in the
     * output only if it is also added to this chain.
     */
    override fun toString(): String {
        // The 28 values are appended in constructor order, each after its own decoded separator.
        // Null fields print as "null", and a zero Float prints as "0.0", for example exam_scores.
        return XorCipher.decodeBase64Xor("", "") + id +
            XorCipher.decodeBase64Xor("", "") + exam_category_id +
            XorCipher.decodeBase64Xor("", "") + subject_name +
            XorCipher.decodeBase64Xor("", "") + exam_time +
            XorCipher.decodeBase64Xor("", "") + exam_name +
            XorCipher.decodeBase64Xor("", "") + question_subject_ids +
            XorCipher.decodeBase64Xor("", "") + exam_scores +
            XorCipher.decodeBase64Xor("", "") + single_choice_count +
            XorCipher.decodeBase64Xor("", "") + single_choice_scores +
            XorCipher.decodeBase64Xor("", "") + judge_question_count +
            XorCipher.decodeBase64Xor("", "") + judge_question_scores +
            XorCipher.decodeBase64Xor("", "") + multiple_choice_count +
            XorCipher.decodeBase64Xor("", "") + multiple_choice_scores +
            XorCipher.decodeBase64Xor("", "") + analyse_choice_count +
            XorCipher.decodeBase64Xor("", "") + analyse_choice_scores +
            XorCipher.decodeBase64Xor("", "") + short_answer_count +
            XorCipher.decodeBase64Xor("", "") + short_answer_scores +
            XorCipher.decodeBase64Xor("", "") + writing_question_count +
            XorCipher.decodeBase64Xor("", "") + writing_question_scores +
            XorCipher.decodeBase64Xor("", "") + essay_question_count +
            XorCipher.decodeBase64Xor("", "") + essay_question_scores +
            XorCipher.decodeBase64Xor("", "") + design_question_count +
            XorCipher.decodeBase64Xor("", "") + design_question_scores +
            XorCipher.decodeBase64Xor("", "") + desc +
            XorCipher.decodeBase64Xor("", "") + exam_pdf +
            XorCipher.decodeBase64Xor("", "") + direct_url +
            XorCipher.decodeBase64Xor("", "") + outline_pdf +
            XorCipher.decodeBase64Xor("", "") + exam_date + ")"
    }
}
