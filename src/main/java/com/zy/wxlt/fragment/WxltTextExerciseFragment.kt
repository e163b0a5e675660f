/*
 * Shows one text-input exercise question and records the typed answer. It parses the question and
 * explanation HTML off the main thread. It then restores any earlier answer, either from the daily
 * store (when the daily subject id, db name and date key are all valid) or from the user-progress
 * database, and locks the input when one is found. The host found through findWxltExerciseHost
 * controls locking, confirm-button visibility and exam navigation, and calls confirmAnswer.
 * answerLocked, lockState and dailyAnswer are shared between the restore path, updateLockState and
 * applyTextAnswer. The binding is only valid between onCreateView and onDestroyView.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentExerciseTextBinding
import com.zy.wxlt.dialog.WxltExerciseResultDialog
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.exercise.findWxltExerciseHost
import com.zy.wxlt.utils.WxltDailyAnswerStore
import com.zy.wxlt.utils.WxltExerciseAnswerStore
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.codec.XorCipher
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.helper.HtmlContentParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文本输入类练习题 Fragment。
 */
class WxltTextExerciseFragment : PuFragmentTxwl() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: WxltFragmentExerciseTextBinding? = null

    /** 题目数据（延迟解析） */
    private val question: WxltQuestion? by lazy {
        // The question arrives as a JSON string argument and is deserialized once with Gson; it
        // stays null when the argument is missing.
        arguments?.getString(XorCipher.decodeBase64Xor("", ""))
            ?.let { Gson().fromJson(it, WxltQuestion::class.java) }
    }
    /**
     * True once an answer has been given or restored. It makes canSubmit false and stops
     * confirmAnswer outside an exam.
     */
    private var answerLocked: Boolean = false
    /**
     * Holds the last value applied by updateLockState; null means none has been applied yet, so
     * the first call runs even when it passes false.
     */
    private var lockState: Boolean? = null

    /** 章节实体关联 key（延迟解析） */
    private val chapterEntityKey: String by lazy {
        arguments?.getString(XorCipher.decodeBase64Xor("", "")) ?: ""
    }
    private val dailyDateKey: String? by lazy {
        arguments?.getString(XorCipher.decodeBase64Xor("", ""))
    }
    private val dailyDbName: String? by lazy {
        arguments?.getString(XorCipher.decodeBase64Xor("", ""))
    }
    private val dailyExamSubjectId: Int by lazy {
        // getInt yields 0 when the key is absent, and 0 makes isStorable return false.
        arguments?.getInt(XorCipher.decodeBase64Xor("", "")) ?: 0
    }
    /**
     * The restored answer, filled either from the daily store or from a progress-database record
     * converted to the daily type.
     */
    private var dailyAnswer: WxltDailyAnswerStore.WxltDailyAnswer? = null
    /** 章节实体（延迟解析） */
    private val chapterEntity: WxltChapterEntity? by lazy {
        ChapterEntityCache.find(chapterEntityKey)
    }

    /**
     * Returns 0 when there is no question; restoreDailyIfNeeded skips ids of 0 or less.
     */
    private fun questionId(): Int = question?.id ?: 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WxltFragmentExerciseTextBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setQuestionData()
        // updateLockState runs only after the restore has finished, so it sees any restored
        // dailyAnswer when choosing the locked or unlocked UI. The lock is true only when a host
        // exists and reports isLocked.
        viewLifecycleOwner.lifecycleScope.launch {
            restoreDailyIfNeeded()
            updateLockState(getExerciseHost()?.isLocked() == true)
        }
    }

    override fun onResume() {
        super.onResume()
        val host = getExerciseHost() ?: return
        // When an exam is being reviewed, passes this question's stored correctness to the host;
        // nothing is shown if it has no isCorrect value.
        chapterEntity?.exam?.let { exam ->
            if (exam.isReview) {
                exam.questions?.find { it.question_id == questionId() }?.isCorrect?.let { host.showExamResult(it) }
            }
        }
        // Marks the page as shown, then recomputes confirm visibility before the nav buttons are
        // updated.
        host.onQuestionPageShown(true)
        refreshHostState()
        host.updateNavButtons()
    }

    private fun setQuestionData() {
        val q = question ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val titleSpans = withContext(Dispatchers.Default) {
                HtmlContentParser.parseHtmlContent(requireContext(), q.question ?: "")
            }
            // The fragment may detach while parsing runs on Default; without this check
            // requireBinding or requireContext would throw.
            if (!isAdded) return@launch
            requireBinding().titleView.setData(titleSpans)
            val explainSpans = withContext(Dispatchers.Default) {
                HtmlContentParser.parseHtmlContent(requireContext(), q.explain ?: "")
            }
            if (!isAdded) return@launch
            requireBinding().analysisView.setData(explainSpans)
            val host = getExerciseHost()
            // During an exam, the input is prefilled from the chapter's exam entry and the method
            // stops. No saved answer is loaded and the input stays editable.
            if (host?.isExamInProgress() == true) {
                requireBinding().answerInput.setText(
                    chapterEntity?.exam?.questions?.find { it.question_id == questionId() }?.answer ?: ""
                )
                // Puts the caret at the end of the prefilled text.
                requireBinding().answerInput.setSelection(requireBinding().answerInput.text?.length ?: 0)
                return@launch
            }
            val dailyAnswer = withContext(Dispatchers.Default) {
                when {
                    // Uses the daily store in daily mode; otherwise looks the answer up in the
                    // progress database by subject, exam type, chapter and question.
                    isStorable() -> {
                        WxltDailyAnswerStore.get(dailyExamSubjectId, dailyDbName ?: "", dailyDateKey ?: "", questionId())
                            ?.also { this@WxltTextExerciseFragment.dailyAnswer = it }
                    }
                    else -> {
                        val entity = chapterEntity
                        // Falls back to the home exam subject id from preferences when no chapter
                        // entity is cached.
                        val examSubjectId = entity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
                        // Exam type is 2 when the chapter carries an exam and 1 otherwise.
                        // applyTextAnswer derives it the same way, so reads match writes.
                        val examType = if (entity?.exam != null) 2 else 1
                        // A missing or negative chapter id becomes 0, e.g. -1 → 0.
                        val chapterId = (entity?.chapterId ?: 0).coerceAtLeast(0)
                        WxltUserProgressDbManager.textExerciseAnswerDao()
                            .findByContainerAndQuestion(examSubjectId, examType, chapterId, questionId())
                            ?.let {
                                this@WxltTextExerciseFragment.dailyAnswer =
                                    WxltDailyAnswerStore.WxltDailyAnswer(it.questionId, it.answer, it.isCorrect)
                                // The same record is stored in the field and returned as the local
                                // value that decides the display below.
                                WxltDailyAnswerStore.WxltDailyAnswer(it.questionId, it.answer, it.isCorrect)
                            }
                    }
                }
            }
            when {
                // Review mode comes first: it shows the exam answer but does not lock the input,
                // even if a saved answer exists.
                getExerciseHost()?.isReviewMode() == true -> {
                    requireBinding().answerInput.setText(
                        chapterEntity?.exam?.questions?.find { it.question_id == questionId() }?.answer ?: ""
                    )
                    requireBinding().answerInput.setSelection(requireBinding().answerInput.text?.length ?: 0)
                }
                dailyAnswer != null -> {
                    answerLocked = true
                    showDailyAnswer(dailyAnswer)
                }
            }
        }
    }

    private fun refreshHostState() {
        val host = getExerciseHost()
        if (host == null) {
            // 宿主尚未就绪时延后到视图下一帧再刷新
            view?.post {
                getExerciseHost()?.let {
                    it.setConfirmVisible(canSubmit(it))
                }
            }
            return
        }
        host.setConfirmVisible(canSubmit(host))
    }

    /**
     * Confirm is allowed only when neither the host lock nor the local answer lock is set.
     */
    private fun canSubmit(host: ExerciseListener): Boolean {
        if (host.isLocked()) return false
        if (answerLocked) return false
        return true
    }

    private fun isStorable(): Boolean {
        // All three daily arguments must be valid, e.g. subject id 0 or a blank date key means no
        // daily storage.
        if (dailyExamSubjectId <= 0) return false
        if (dailyDateKey.isNullOrBlank()) return false
        if (dailyDbName.isNullOrBlank()) return false
        return true
    }

    /**
     * Does nothing outside daily mode; applyTextAnswer still records the result through
     * WxltExerciseAnswerStore.
     */
    private fun saveDailyAnswer(answer: String, isCorrect: Boolean) {
        if (!isStorable()) return
        WxltDailyAnswerStore.put(dailyExamSubjectId, dailyDbName ?: "", dailyDateKey ?: "", questionId(), answer, isCorrect)
    }

    /**
     * Reads only the daily store; answers kept in the progress database are restored by
     * setQuestionData.
     */
    private suspend fun restoreDailyIfNeeded() {
        if (!isStorable()) return
        if (questionId() <= 0) return
        dailyAnswer = withContext(Dispatchers.Default) {
            WxltDailyAnswerStore.get(dailyExamSubjectId, dailyDbName ?: "", dailyDateKey ?: "", questionId())
        }
        dailyAnswer?.let {
            answerLocked = true
            showDailyAnswer(it)
        }
    }

    private fun showDailyAnswer(answer: WxltDailyAnswerStore.WxltDailyAnswer) {
        val binding = requireBinding()
        binding.answerInput.setText(answer.answer ?: "")
        binding.answerInput.setSelection(binding.answerInput.text?.length ?: 0)
        binding.answerInput.isEnabled = false
        binding.answerInput.hint = ""
        // Analysis is revealed only when the stored answer is explicitly wrong; a null isCorrect
        // keeps it hidden.
        val show = answer.isCorrect == false
        binding.analysisTitle.visibility = if (show) View.VISIBLE else View.GONE
        binding.analysisView.visibility = if (show) View.VISIBLE else View.GONE
        // The confirm button is hidden because a restored answer is final.
        getExerciseHost()?.setConfirmVisible(false)
    }

    /**
     * 确认答案按钮点击 —— 校验输入后弹出结果对话框或直接判定答案。
     */
    fun confirmAnswer() {
        val host = getExerciseHost() ?: return
        if (host.isLocked()) return
        // During an exam a question may be confirmed again, which replaces the earlier answer.
        if (answerLocked && !host.isExamInProgress()) return
        // The input is trimmed, so whitespace-only input counts as empty and is ignored.
        val input = requireBinding().answerInput.text.toString().trim()
        if (input.isEmpty()) return
        val q = this.question ?: return
        if (!host.isExamInProgress()) {
            // 练习模式：弹出结果对话框
            WxltExerciseResultDialog.show(
                requireActivity(),
                input,
                HtmlContentParser.buildAnswerExplain(q.answer, q.explain)) { isCorrect ->
                applyTextAnswer(host, input, isCorrect)
            }
        } else {
            // In an exam, correctness comes straight from comparing the stored answer with the
            // input, without a dialog.
            val isCorrect = WxltExerciseAnswerStore.isTextAnswerCorrect(q.answer, input)
            applyTextAnswer(host, input, isCorrect)
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): WxltFragmentExerciseTextBinding = binding!!

    /** 获取宿主接口 */
    private fun getExerciseHost(): ExerciseListener? {
        return findWxltExerciseHost()
    }

    /** 更新 UI 锁定状态 */
    fun updateLockState(lock: Boolean) {
        // A repeated call with the same value is ignored.
        if (lockState == lock) return
        lockState = lock
        // Recomputed from dailyAnswer alone, so a lock set by applyTextAnswer without a stored
        // daily answer is cleared here.
        answerLocked = dailyAnswer != null
        val dailyAnswer = dailyAnswer
        val binding = requireBinding()
        when {
            // When locked, the analysis is shown and the input disabled whether or not an answer
            // exists.
            lock -> {
                binding.analysisTitle.visibility = View.VISIBLE
                binding.analysisView.visibility = View.VISIBLE
                binding.answerInput.isEnabled = false
                binding.answerInput.hint = ""
            }
            // When unlocked with no saved answer, the input is made editable again and its hint is
            // restored.
            dailyAnswer == null -> {
                binding.analysisTitle.visibility = View.GONE
                binding.analysisView.visibility = View.GONE
                binding.answerInput.isEnabled = true
                binding.answerInput.setHint(R.string.wxlt_please_input)
            }
            else -> {
                showDailyAnswer(dailyAnswer)
            }
        }
        // Only refreshes the host while resumed; otherwise onResume does the refresh.
        if (isResumed) {
            refreshHostState()
        }
    }

    private fun applyTextAnswer(host: ExerciseListener, text: String, isCorrect: Boolean) {
        // Set before anything else, so in practice mode a second confirm returns early.
        answerLocked = true
        if (!host.isExamInProgress()) {
            // Persistence runs on Default and uses the same subject, exam-type and chapter
            // derivation as setQuestionData.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                val entity = chapterEntity
                val examSubjectId = entity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
                val examType = if (entity?.exam != null) 2 else 1
                val chapterId = (entity?.chapterId ?: 0).coerceAtLeast(0)
                val syncChapterProgress = entity?.syncChapterProgress == true
                WxltExerciseAnswerStore.recordResult(examSubjectId, examType, chapterId, syncChapterProgress, this@WxltTextExerciseFragment.questionId(),
                    entity?.subjectId, entity?.chapterId, text, isCorrect)
                saveDailyAnswer(text, isCorrect)
                // The host receives correctness as 1 or 0. Here the chapter id is used as stored,
                // without the clamp applied to chapterId above.
                if (host.isSubmitEnabled()) {
                    val subjectId = chapterEntity?.subjectId ?: 0
                    val submitChapterId = chapterEntity?.chapterId ?: 0
                    host.submitAnswer(examSubjectId, subjectId, submitChapterId,
                        this@WxltTextExerciseFragment.questionId(), text, if (isCorrect) 1 else 0)
                }
            }
        }
        // In an exam, the answer is stored in the host, the question marked answered, and the host
        // moves to the next question.
        if (host.isExamInProgress()) {
            host.updateAnswer(questionId(), text, isCorrect)
            host.onQuestionAnswered(questionId())
            host.moveToNext()
        } else {
            host.onQuestionAnswered(questionId())
            // In practice mode, the analysis is shown only for a wrong answer, and the input and
            // confirm button are closed off.
            requireBinding().analysisTitle.visibility = if (!isCorrect) View.VISIBLE else View.GONE
            requireBinding().analysisView.visibility = if (!isCorrect) View.VISIBLE else View.GONE
            requireBinding().answerInput.isEnabled = false
            host.setConfirmVisible(false)
        }
    }

    companion object {
        fun newInstance(
            question: WxltQuestion,
            chapterEntityKey: String,
            dailyDateKey: String? = null,
            dailyDbName: String? = null,
            dailyExamSubjectId: Int = 0
        ): WxltTextExerciseFragment {
            val fragment = WxltTextExerciseFragment()
            // The question is stored as Gson JSON; null daily values leave those arguments empty,
            // so isStorable is false.
            fragment.arguments = bundleOf(
                XorCipher.decodeBase64Xor("", "") to Gson().toJson(question),
                XorCipher.decodeBase64Xor("", "") to chapterEntityKey,
                XorCipher.decodeBase64Xor("", "") to dailyDateKey,
                XorCipher.decodeBase64Xor("", "") to dailyDbName,
                XorCipher.decodeBase64Xor("", "") to dailyExamSubjectId
            )
            return fragment
        }
    }
}
