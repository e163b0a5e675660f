/*
 * Sets out the callbacks between an exercise host and its question pages. A page reports answers,
 * favorites and submissions through it. It also asks the host for mode flags (exam in progress,
 * locked, review, submit enabled) that decide how the page behaves. Several callbacks have empty
 * default bodies, so a host overrides only what it needs.
 */
package com.zy.wxlt.helper

/**
 * 答题交互监听器：答题宿主（WxltExerciseFragment、WxltDailyPracticeFragment）与题目页之间的约定
 */
interface ExerciseListener {
    /**
     * 作答后进入下一题（考试中最后一题时交卷）
     */
    fun moveToNext()
    /**
     * 题目已作答（题目 id）
     */
    fun onQuestionAnswered(questionId:Int) {}

    /**
     * 收藏状态变化（题目 id，1 收藏 / 0 取消）
     */
    fun onFavoriteChanged(questionId:Int,favorite:Int){}

    /**
     * 刷新上一题/下一题按钮
     */
    fun updateNavButtons()

    /**
     * 记录试卷中某题的作答（题目 id，答案，是否正确）
     */
    fun updateAnswer(questionId: Int, answer: String?, correct: Boolean)

    /**
     * 考试进行中
     */
    fun isExamInProgress():Boolean
    /**
     * 答案已显示，题目不再作答
     */
    fun isLocked(): Boolean
    /**
     * 考试回顾
     */
    fun isReviewMode(): Boolean

    /**
     * 是否向服务器提交答案
     */
    fun isSubmitEnabled():Boolean
    /**
     * 加载状态
     */
    fun isLoading():Boolean{
        // Hosts that do not override this are always reported as not loading.
        return false;
    }

    /**
     * 提交答案
     */
    fun submitAnswer(examSubjectId: Int, subjectId: Int, chapterId: Int, questionId: Int, answer: String, correctCount: Int){}

    /**
     * 确认按钮可见状态切换
     */
    fun setConfirmVisible(visible:Boolean)

    /**
     * 考试回顾中本题的对错标签
     */
    fun showExamResult(isCorrect:Boolean) {}

    /**
     * 显示答案模式切换
     */
    fun setShowAnswerMode(showAnswer:Boolean)

    /**
     * 题目页已显示
     */
    fun onQuestionPageShown(refresh: Boolean)
}
