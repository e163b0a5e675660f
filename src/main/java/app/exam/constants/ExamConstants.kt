/*
 * Holds compile-time exam constants: a question cap, a chapter container type, and question type
 * codes.
 */
package app.exam.constants

/**
 * 考试相关常量
 */
object ExamConstants {
    /**
     * 最大题目数量
     */
    const val MAX_QUESTION_COUNT = 96

    /**
     * 容器类型：章节
     */
    const val CONTAINER_TYPE_CHAPTER = 2
    
    /**
     * Shares values with QuestionTypeCodes.CODE_4 and CODE_3 but is declared separately.
     */
    const val CODE_4 = 4
    const val CODE_3 = 3

    /**
     * 题目类型代码
     */
    object QuestionTypeCodes {
        /**
         * Codes run 1 to 10, each unique.
         */
        const val SINGLE_CHOICE = 1
        const val MULTIPLE_CHOICE = 2
        const val CODE_3 = 3
        const val CODE_4 = 4
        const val CODE_5 = 5
        const val ESSAY = 6
        const val CALCULATION = 7
        const val READING = 8
        const val CODE_9 = 9
        const val TRANSLATION = 10
    }
}
