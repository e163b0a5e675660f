/*
 * Shows one multiple-choice question as a list of toggleable options, grades the user's picks
 * against the question's answer string and hands the outcome to a host found through
 * findWxltExerciseHost. The question and chapter key come from the arguments that newInstance
 * writes, and the chapter key resolves to a cached chapter entity. onViewCreated builds the option
 * items first, then a coroutine restores any stored answer and applies the result state. The host
 * decides locking, exam-in-progress, review mode and confirm visibility, and submit persists
 * outside exams and tells the host what to do next. Each item's correct field uses 1 for selected
 * and right, 2 for selected and wrong, and 3 for right but missed.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.lw.lxw.utils.PuFragmentTxwl
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentExerciseChoiceBinding
import com.zy.wxlt.entity.WxltExerciseItemEntity
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.exercise.WxltExerciseAdapter
import com.zy.wxlt.exercise.findWxltExerciseHost
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.utils.WxltDailyAnswerStore
import com.zy.wxlt.utils.WxltExerciseAnswerStore
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.codec.XorCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxltMultiChoiceExerciseFragment : PuFragmentTxwl() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: WxltFragmentExerciseChoiceBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: WxltExerciseAdapter
    /**
     * Once true, option clicks and submit are ignored unless an exam is in progress.
     */
    private var answered = false
    /**
     * Starts as null so the first applyResultState call always runs, whether it asks to show or to
     * hide.
     */
    private var resultShown: Boolean? = null
    /**
     * Filled by restoreSavedAnswer; applyResultState uses it to decide what to redraw when results
     * are hidden.
     */
    private var savedAnswer: WxltDailyAnswerStore.WxltDailyAnswer? = null

    /**
     * Parsed lazily from the JSON argument; null when the argument is absent.
     */
    private val question: WxltQuestion? by lazy {
        arguments?.getString(XorCipher.decodeBase64Xor(
            "",
            ""))?.let {
            Gson().fromJson(it, WxltQuestion::class.java)
        }
    }

    private val chapterEntityKey: String by lazy { arguments?.getString(XorCipher.decodeBase64Xor(
        "",
        "")) ?: "" }

    /**
     * Looked up once from the cache and reused for the fragment's lifetime.
     */
    private val chapterEntity by lazy { ChapterEntityCache.find(chapterEntityKey) }

    /**
     * 0 means there is no question: restoreSavedAnswer skips it, and submit skips persisting it.
     */
    private val questionId: Int
        get() = question?.id ?: 0

    /**
     * Looked up again on every access rather than cached, so it can be null before the fragment is
     * attached to its host.
     */
    private val host: ExerciseListener?
        get() = findWxltExerciseHost()

    /**
     * A lock always blocks submitting; during an exam the answer can be changed again, and
     * otherwise only one submission is allowed.
     */
    private fun canSubmit(listener: ExerciseListener): Boolean {
        if (listener.isLocked()) return false
        return listener.isExamInProgress() || !answered
    }

    companion object {
        /**
         * The daily arguments default to null and 0, which makes isDailyValid false, so daily
         * storage is off unless all three are given.
         */
        fun newInstance(
            question: WxltQuestion,
            chapterEntityKey: String,
            dailyDateKey: String? = null,
            dailyDbName: String? = null,
            dailyExamSubjectId: Int = 0
        ): WxltMultiChoiceExerciseFragment {
            return WxltMultiChoiceExerciseFragment().apply {
                arguments =
            bundleOf(XorCipher.decodeBase64Xor("", "") to Gson().toJson(question), XorCipher.decodeBase64Xor("", "") to chapterEntityKey, XorCipher.decodeBase64Xor("", "") to dailyDateKey, XorCipher.decodeBase64Xor("", "") to dailyDbName, XorCipher.decodeBase64Xor("", "") to dailyExamSubjectId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WxltFragmentExerciseChoiceBinding.bind(
            inflater.inflate(R.layout.wxlt_fragment_exercise_choice, container, false)
        )
        adapter = WxltExerciseAdapter(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The option items must be in the adapter before the restore coroutine below marks them.
        setQuestionData()

        // Toggles one option. Clicks do nothing with no host, when locked, or after answering
        // outside an exam.
        adapter.setOnItemClickListener { position ->
            val listener = host ?: return@setOnItemClickListener
            if (listener.isLocked()) return@setOnItemClickListener
            if (answered && !listener.isExamInProgress()) return@setOnItemClickListener
            val item = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
        }

        // Runs as a coroutine because the restore may read storage. applyResultState comes after
        // it so savedAnswer is already known.
        viewLifecycleOwner.lifecycleScope.launch {
            restoreSavedAnswer()
            applyResultState(host?.isLocked() == true)
        }
    }

    /** 当前为每日练习且缺少日期/科目，则不进行答案存储与复原 */
    private fun isDailyValid(): Boolean = !dailyDateKey.isNullOrBlank() && dailyExamSubjectId > 0 && !dailyDbName.isNullOrBlank()

    /**
     * True with a date but incomplete daily fields; restoreSavedAnswer then returns nothing
     * instead of falling back to chapter progress.
     */
    private fun hasDailyDateKey(): Boolean = !dailyDateKey.isNullOrBlank()

    private val dailyDateKey: String? by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }

    private val dailyDbName: String? by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }

    /**
     * getInt yields 0 for a missing key, and 0 fails the subjectId > 0 check in isDailyValid.
     */
    private val dailyExamSubjectId: Int by lazy { arguments?.getInt(XorCipher.decodeBase64Xor("", "")) ?: 0 }

    /**
     * There are three sources. An exam in progress shows the exam record, a complete daily context
     * reads the daily store, and anything else reads the chapter progress database.
     */
    private suspend fun restoreSavedAnswer() {
        if (questionId <= 0) return
        val listener = host
        if (listener != null && listener.isExamInProgress()) {
            showExamAnswers()
            return
        }
        savedAnswer = withContext(Dispatchers.IO) {
            if (isDailyValid()) {
                WxltDailyAnswerStore.get(dailyExamSubjectId, dailyDbName ?: "", dailyDateKey ?: "", questionId)
            } else if (hasDailyDateKey()) {
                null
            } else {
                val entity = chapterEntity
                val examSubjectId = entity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
                // Container type 2 means the chapter carries an exam, otherwise 1, and a negative
                // chapter id is clamped to 0. submit uses the same mapping, so lookups match what
                // was recorded.
                val examType = if (entity?.exam != null) 2 else 1
                val chapterId = (entity?.chapterId ?: 0).coerceAtLeast(0)
                WxltUserProgressDbManager.textExerciseAnswerDao().findByContainerAndQuestion(
                    examSubjectId = examSubjectId,
                    containerType = examType,
                    containerId = chapterId,
                    questionId = questionId
                )?.let { entity -> WxltDailyAnswerStore.WxltDailyAnswer(entity.questionId, entity.answer, entity.isCorrect) }
            }
        }
        // answered is set only when a stored answer was found.
        val saved = savedAnswer ?: return
        answered = true
        applySavedAnswer(saved)
    }
    /**
     * Marks are found by substring containment. With correct "ABD" and saved "AC", A becomes 1, B
     * becomes 3, C becomes 2 and D becomes 3.
     */
    private fun applySavedAnswer(saved: WxltDailyAnswerStore.WxltDailyAnswer) {
        val q = question ?: return
        val correctAnswer = q.answer ?: ""
        val savedAnswerText = saved.answer ?: ""
        adapter.items.forEach { item ->
            val index = item.index
            if (!index.isNullOrEmpty()) {
                when {
                    correctAnswer.contains(index) && savedAnswerText.contains(index) -> {
                        item.correct = 1
                    }
                    !correctAnswer.contains(index) && savedAnswerText.contains(index) -> {
                        item.correct = 2
                    }
                    correctAnswer.contains(index) && !savedAnswerText.contains(index) -> {
                        item.correct = 3
                    }
                    else -> item.correct = null
                }
            }
            // Selections are cleared so that only the grading marks show.
            item.isSelected = false
        }
        adapter.notifyDataSetChanged()
        // The result panels open only for a stored wrong answer; a correct or unknown result keeps
        // them hidden.
        val showResult = saved.isCorrect == false
        binding.resultLayout.visibility = if (showResult) View.VISIBLE else View.GONE
        binding.hintLayout.visibility = if (showResult) View.VISIBLE else View.GONE
        updateAnswerText()
        // The answer is already recorded, so the confirm button is hidden.
        host?.setConfirmVisible(false)
    }

    /**
     * During an exam, this re-selects the options recorded in the exam without any grading marks,
     * and does nothing if no answer is recorded.
     */
    private fun showExamAnswers() {
        val answerText = chapterEntity?.exam?.questions?.firstOrNull { it.question_id == questionId }?.answer ?: ""
        if (answerText.isBlank()) return
        adapter.items.forEach { item ->
            item.correct = null
            val index = item.index ?: ""
            item.isSelected = index.isNotEmpty() && answerText.contains(index)
        }
        adapter.notifyDataSetChanged()
        refreshSubmitState()
    }
    /**
     * Does nothing unless the date, database name and subject id are all present.
     */
    private fun saveDailyAnswer(answer: String, isCorrect: Boolean) {
        if (!isDailyValid()) return
        WxltDailyAnswerStore.put(dailyExamSubjectId, dailyDbName ?: "", dailyDateKey ?: "", questionId, answer, isCorrect)
    }

    private fun setQuestionData() {
        val q = question ?: return
        // The spans are built off the main thread. isAdded is checked after each step because the
        // fragment may be detached meanwhile, and touching the binding would then throw.
        viewLifecycleOwner.lifecycleScope.launch {
            val titleSpans = withContext(Dispatchers.IO) { titleSpans(q) }
            if (!isAdded) return@launch
            binding.titleView.setData(titleSpans)

            val explainSpans = withContext(Dispatchers.IO) { explainSpans(q) }
            if (!isAdded) return@launch
            binding.explainView.setData(explainSpans)
        }

        // The options JSON maps each option index to its text. An empty string produces no items.
        q.options?.let { json ->
            if (json.isNotEmpty()) {
                val optionsMap = Gson().fromJson<Map<String, String>>(
                    json, object : TypeToken<Map<String, String>>() {}.type
                )
                val items = optionsMap.map { (key, value) -> WxltExerciseItemEntity(key, value) }
                    .sortedWith(ExerciseIndexComparator())
                adapter.setItems(items)

                // In review mode the items are marked against the exam's recorded answer. Unlike
                // applySavedAnswer, unmatched items keep their previous mark and their selection.
                host?.let { listener ->
                    if (listener.isReviewMode()) {
                        val examAnswer = chapterEntity?.exam?.questions
                            ?.find { it.question_id == questionId }?.answer ?: ""
                        val correctAnswer = q.answer ?: ""
                        adapter.items.forEach { item ->
                            val index = item.index
                            if (!index.isNullOrEmpty()) {
                                when {
                                    correctAnswer.contains(index) && examAnswer.contains(index) -> {
                                        item.correct = 1
                                    }
                                    !correctAnswer.contains(index) && examAnswer.contains(index) -> {
                                        item.correct = 2
                                    }
                                    correctAnswer.contains(index) && !examAnswer.contains(index) -> {
                                        item.correct = 3
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // answerText always shows the correct answer, while optionText shows the user's answer.
        binding.answerText.text = q.answer ?: ""
        updateAnswerText()
    }

    /**
     * Priority goes to the explicit argument, then the exam record while an exam runs, then the
     * saved answer; the text is empty when none exists.
     */
    private fun updateAnswerText(answer: String? = null) {
        val display = when {
            !answer.isNullOrEmpty() -> answer
            host?.isExamInProgress() == true -> chapterEntity?.exam?.questions
                ?.find { it.question_id == questionId }?.answer
            else -> savedAnswer?.answer
        }.orEmpty()
        binding.optionText.text = display
    }

    fun submit() {
        val listener = host ?: return
        if (listener.isLocked()) return
        if (answered && !listener.isExamInProgress()) return

        // Fewer than two selections shows a toast and leaves every state unchanged.
        val selectedCount = adapter.items.count { it.isSelected }
        if (selectedCount < 2) {
            showToastRes(R.string.wxlt_select_at_least_2)
            return
        }

        val result = collectSelectedAnswer()
        val selectedAnswer = result.first
        val isCorrect = result.second

        // Set before persisting, so further clicks are blocked at once outside exams.
        answered = true
        updateAnswerText(selectedAnswer)

        // Results are persisted only outside an exam and for a real question id, on the IO
        // dispatcher.
        if (questionId > 0 && !listener.isExamInProgress()) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val examSubjectId = chapterEntity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
                val examType = if (chapterEntity?.exam != null) 2 else 1
                val chapterId = (chapterEntity?.chapterId ?: 0).coerceAtLeast(0)
                WxltExerciseAnswerStore.recordResult(
                    examSubjectId,
                    examType,
                    chapterId,
                    chapterEntity?.syncChapterProgress == true,
                    questionId,
                    chapterEntity?.subjectId,
                    chapterEntity?.chapterId,
                    selectedAnswer,
                    isCorrect
                )
                saveDailyAnswer(selectedAnswer, isCorrect)
                // Only this call passes the subject and chapter ids as 0 when missing;
                // recordResult receives them still nullable.
                if (listener.isSubmitEnabled()) {
                    val subjectId = chapterEntity?.subjectId ?: 0
                    val chapterId = chapterEntity?.chapterId ?: 0
                    listener.submitAnswer(
                        examSubjectId = examSubjectId,
                        subjectId = subjectId,
                        chapterId = chapterId,
                        questionId = questionId,
                        answer = selectedAnswer,
                        correctCount = if (isCorrect) 1 else 0
                    )
                }
            }
        }

        when {
            // During an exam, the answer is stored in the host and the page always advances,
            // whatever the correctness.
            listener.isExamInProgress() -> {
                listener.updateAnswer(questionId, selectedAnswer, isCorrect)
                listener.onQuestionAnswered(questionId)
                listener.moveToNext()
            }
            // A correct answer moves on, while a wrong one stays on the page and opens the result
            // panels.
            isCorrect -> {
                listener.onQuestionAnswered(questionId)
                listener.moveToNext()
            }
            else -> {
                listener.onQuestionAnswered(questionId)
                binding.resultLayout.visibility = View.VISIBLE
                binding.hintLayout.visibility = View.VISIBLE
            }
        }

        // During an exam the confirm button stays visible; otherwise it hides after answering.
        refreshSubmitState()
    }

    private fun collectSelectedAnswer(): Pair<String, Boolean> {
        val listener = host
        // Selected option indexes, joined in sorted order.
        val selectedAnswer = linkedSetOf<String>()
        adapter.items.forEach { item ->
            if (item.isSelected) {
                selectedAnswer.add(item.index ?: "")
            }
        }
        // Selecting C then A gives "AC". The equality check below is an exact match, so the stored
        // answer must use the same sorted, unseparated form.
        val selectedAnswerStr = selectedAnswer.filter { it.isNotEmpty() }.sorted().joinToString("")
        // Without a question the answer counts as wrong and no options are marked.
        val correctAnswer = question?.answer ?: return selectedAnswerStr to false
        val isCorrect = selectedAnswerStr == correctAnswer

        // Options are marked only outside an exam, so grading is not revealed mid-exam.
        if (listener == null || !listener.isExamInProgress()) {
            adapter.items.forEach { item ->
                val index = item.index
                val correctContains = !index.isNullOrEmpty() && correctAnswer.contains(index)
                if (item.isSelected) {
                    item.correct = if (correctContains) 1 else 2
                } else {
                    item.correct = if (correctContains) 3 else null
                }
            }
            adapter.notifyDataSetChanged()
        }

        return selectedAnswerStr to isCorrect
    }

    /**
     * If the host is not reachable yet, the update is retried once after the view's next layout
     * pass.
     */
    private fun refreshSubmitState() {
        val listener = host
        if (listener == null) {
            view?.post {
                val postedListener = host ?: return@post
                postedListener.setConfirmVisible(canSubmit(postedListener))
            }
            return
        }
        val confirmVisible = canSubmit(listener)
        listener.setConfirmVisible(confirmVisible)
    }

    fun applyResultState(shouldShow: Boolean) {
        // If nothing changed, the redraw is skipped but the host is still told the page is shown.
        if (resultShown == shouldShow) {
            host?.onQuestionPageShown(true)
            return
        }
        resultShown = shouldShow
        // answered is recomputed from the restored answer on each real state change.
        answered = savedAnswer != null

        if (shouldShow) {
            binding.resultLayout.visibility = View.VISIBLE
            binding.hintLayout.visibility = View.VISIBLE

            // Outside review mode, only the correct options are marked with 1 and all selections
            // are cleared.
            if (host?.isReviewMode() != true) {
                val correctAnswer = question?.answer
                adapter.items.forEach { item ->
                    item.correct = if (!item.index.isNullOrEmpty() && !correctAnswer.isNullOrEmpty() && correctAnswer.contains(item.index ?: "")) {
                        1
                    } else {
                        null
                    }
                    item.isSelected = false
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            // Hiding with no stored answer resets every mark and selection; with a stored answer,
            // its grading is redrawn.
            if (savedAnswer == null) {
                binding.resultLayout.visibility = View.GONE
                binding.hintLayout.visibility = View.GONE
                adapter.items.forEach { item ->
                    item.correct = null
                    item.isSelected = false
                }
                adapter.notifyDataSetChanged()
            } else {
                applySavedAnswer(savedAnswer!!)
            }
        }
        // When not resumed, onResume refreshes the confirm button later instead.
        if (isResumed) {
            refreshSubmitState()
        }
        host?.onQuestionPageShown(true)
    }

    override fun onResume() {
        super.onResume()

        // Auto set isCorrect based on exam answers when reviewing.
        val entity = chapterEntity
        val exam = entity?.exam
        if (exam != null) {
            // Only an exam in review pushes the stored per-question correctness to the host.
            if (exam.isReview) {
                val question = exam.questions?.find { it.question_id == questionId }
                question?.isCorrect?.let { isCorrect ->
                    host?.showExamResult(isCorrect)
                }
            }
        }

        // Each time the page resumes, the confirm button, page-shown state and navigation buttons
        // are synced with the host.
        refreshSubmitState()
        host?.onQuestionPageShown(true)
        host?.updateNavButtons()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
