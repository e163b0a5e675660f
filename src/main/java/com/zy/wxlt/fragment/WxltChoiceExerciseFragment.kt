/*
 * Shows one choice question as a tappable list of options, judges a tap against the question's
 * answer string, and stores the result. newInstance packs the question as JSON, a chapter-cache
 * key and optional daily-quiz keys into arguments, which lazy properties read later. onViewCreated
 * fills the list through setQuestionData, then a coroutine restores any stored answer before
 * applying the review state; taps go through judgeItem, then saveAnswer on a background dispatcher
 * and then host navigation. The host decides exam-in-progress, review and lock behaviour, and
 * marks live in each adapter item's correct field: 1 right, 2 wrong, null unmarked.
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
import com.zy.wxlt.databinding.WxltFragmentExerciseChoiceBinding
import com.zy.wxlt.entity.WxltExerciseItemEntity
import com.zy.wxlt.entity.database.WxltExamQuestion
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.exercise.WxltExerciseAdapter
import com.zy.wxlt.exercise.findWxltExerciseHost
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.helper.HtmlContentParser
import com.zy.wxlt.utils.WxltDailyAnswerStore
import com.zy.wxlt.utils.WxltExerciseAnswerStore
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.codec.XorCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxltChoiceExerciseFragment : PuFragmentTxwl() {
    /**
     * The question is parsed only when its argument string is present, so it is null for a
     * fragment built without newInstance.
     */
    private val question: WxltQuestion? by lazy {
        arguments?.getString(XorCipher.decodeBase64Xor("", ""))
            ?.let { Gson().fromJson(it, WxltQuestion::class.java) }
    }
    private val chapterEntityKey by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")).orEmpty() }
    private val dailyDateKey by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }
    private val dailyDbName by lazy { arguments?.getString(XorCipher.decodeBase64Xor("", "")) }
    /**
     * Bundle.getInt yields 0 for a missing key, and canSaveDailyAnswer treats 0 as no daily
     * subject.
     */
    private val dailyExamSubjectId by lazy { arguments?.getInt(XorCipher.decodeBase64Xor("", "")) ?: 0 }
    /**
     * May be null when the cache has no entry for the key; every use below falls back on null.
     */
    private val chapterEntity by lazy {
        ChapterEntityCache.find(chapterEntityKey)
    }

    private var _binding: WxltFragmentExerciseChoiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: WxltFragmentExerciseChoiceBinding get() = _binding!!
    /**
     * 0 without a question, which makes restoring and background saving skip this page.
     */
    private val questionId: Int get() = question?.id ?: 0

    /**
     * Filled by restoreSavedAnswerIfNeed and read by setAnswerText and setReviewState to redraw a
     * previous answer.
     */
    private var savedAnswer: WxltDailyAnswerStore.WxltDailyAnswer? = null

    private val exerciseHost: ExerciseListener?
        get() = findWxltExerciseHost()

    private lateinit var exerciseAdapter: WxltExerciseAdapter
    /**
     * Null until the first setReviewState call, so that call always takes the full path.
     */
    private var lastReviewState: Boolean? = null

    companion object {
        fun newInstance(
            question: WxltQuestion,
            chapterEntityKey: String,
            dailyDate: String? = null,
            dailyDbName: String? = null,
            dailyExamSubjectId: Int = 0
        ): WxltChoiceExerciseFragment {
            return WxltChoiceExerciseFragment().apply {
                arguments = bundleOf(
                    XorCipher.decodeBase64Xor("", "") to Gson().toJson(question),
                    XorCipher.decodeBase64Xor("", "") to chapterEntityKey,
                    XorCipher.decodeBase64Xor("", "") to dailyDate,
                    XorCipher.decodeBase64Xor("", "") to dailyDbName,
                    XorCipher.decodeBase64Xor("", "") to dailyExamSubjectId
                )
            }
        }
    }

    private fun hasDailyDate(): Boolean = !dailyDateKey.isNullOrBlank()
    /**
     * All three daily keys must be set; otherwise loadSavedAnswer falls back to the progress
     * database.
     */
    private fun canSaveDailyAnswer(): Boolean {
        return dailyExamSubjectId > 0 && !dailyDateKey.isNullOrBlank() && !dailyDbName.isNullOrBlank()
    }
    /**
     * Finds the exam record for this question, which holds the user's exam answer and correctness;
     * null when the chapter has no exam.
     */
    private fun findExamQuestion(): WxltExamQuestion? {
        val questions = chapterEntity?.exam?.questions ?: return null
        val targetId = questionId
        return questions.firstOrNull { it.question_id == targetId }
    }

    private fun saveDailyAnswer(selected: String, isCorrect: Boolean) {
        if (!canSaveDailyAnswer()) return
        WxltDailyAnswerStore.put(
            dailyExamSubjectId,
            dailyDbName.orEmpty(),
            dailyDateKey.orEmpty(),
            questionId,
            selected,
            isCorrect
        )
    }

    /**
     * Returns the tapped option key and whether it is right, using contains on the answer string
     * so multi-answer strings work: with answer "AC", tapping "B" returns ("B", false), marks B as
     * 2 and then A and C as 1. During an exam nothing is marked, so the outcome stays hidden.
     */
    private fun judgeItem(position: Int): Pair<String, Boolean> {
        val host = exerciseHost
        val item = exerciseAdapter.items.getOrNull(position) ?: return "" to false
        val correctAnswer = question?.answer ?: return "" to false
        val index = item.index.orEmpty()
        val isPlaying = host?.isExamInProgress() == true
        val correct = index.isNotEmpty() && correctAnswer.contains(index)
        // correct flag: 1 marks a right option, 2 a wrong one
        if (!isPlaying) {
            item.correct = if (correct) 1 else 2
        }
        // Outside an exam every right option is revealed after any tap, not only the tapped one.
        if (!isPlaying) {
            exerciseAdapter.items.forEach { item ->
                val itemIndex = item.index.orEmpty()
                if (itemIndex.isNotEmpty() && correctAnswer.contains(itemIndex)) {
                    item.correct = 1
                }
            }
            exerciseAdapter.notifyDataSetChanged()
        }
        return index to correct
    }

    private fun setQuestionData() {
        val localQuestion = question ?: return
        // Title and explanation HTML are parsed off the main thread, and isAdded is checked after
        // each switch back before binding is used.
        viewLifecycleOwner.lifecycleScope.launch {
            val titleSpans = withContext(Dispatchers.Default) {
                titleSpans(localQuestion)
            }
            if (!isAdded) return@launch
            binding.titleView.setData(titleSpans)
            val explainSpans = withContext(Dispatchers.Default) {
                explainSpans(localQuestion)
            }
            if (!isAdded) return@launch
            binding.explainView.setData(explainSpans)
        }
        // Options arrive as a JSON object mapping each option key to its text, and are sorted with
        // ExerciseIndexComparator before display.
        if (!localQuestion.options.isNullOrEmpty()) {
            val map: Map<String, String> = Gson().fromJson(
                localQuestion.options,
                object : TypeToken<Map<String, String>>() {}.type
            )
            val items = map.map { (key, value) ->
                WxltExerciseItemEntity(index = key, content = value)
            }.sortedWith(ExerciseIndexComparator())
            exerciseAdapter.setItems(items)
            // In review mode marks come from the exam record: right options get 1, wrongly picked
            // ones 2, and unpicked wrong ones stay unmarked. For answer "B" and pick "AB", A gets
            // 2 and B gets 1.
            if (exerciseHost?.isReviewMode() == true) {
                val selected = findExamQuestion()?.answer.orEmpty()
                val correct = localQuestion.answer.orEmpty()
                exerciseAdapter.items.forEach {
                    val itemIndex = it.index.orEmpty()
                    if (itemIndex.isNotEmpty()) {
                        val inCorrect = correct.contains(itemIndex)
                        val inSelected = selected.contains(itemIndex)
                        when {
                            inCorrect && inSelected -> it.correct = 1
                            !inCorrect && inSelected -> it.correct = 2
                            inCorrect && !inSelected -> it.correct = 1
                        }
                    }
                }
                exerciseAdapter.notifyDataSetChanged()
            }
        }
        // answerText always shows the right answer, while optionText shows the user's choice.
        binding.answerText.text = localQuestion.answer.orEmpty()
        setAnswerText()
    }

    /**
     * Used during an exam to redraw the earlier pick as a plain selection with marks cleared;
     * nothing changes if the exam record has no answer.
     */
    private fun resetAnswers() {
        val selectedAnswer = findExamQuestion()?.answer.orEmpty()
        if (selectedAnswer.isBlank()) return
        exerciseAdapter.items.forEach { item ->
            val itemIndex = item.index.orEmpty()
            item.correct = null
            item.isSelected = itemIndex.isNotEmpty() && selectedAnswer.contains(itemIndex)
        }
        exerciseAdapter.notifyDataSetChanged()
    }

    /**
     * Marks follow the same rules as review mode, with an extra branch that clears unpicked wrong
     * options. The result and hint panels show only when isCorrect is false, so a null value hides
     * them.
     */
    private fun applyDailyAnswer(answer: WxltDailyAnswerStore.WxltDailyAnswer) {
        val questionAnswer = question ?: return
        val selected = answer.answer.orEmpty()
        val correctAnswer = questionAnswer.answer.orEmpty()
        exerciseAdapter.items.forEach { item ->
            val index = item.index.orEmpty()
            if (index.isNotEmpty()) {
                val inCorrect = correctAnswer.contains(index)
                val inSelected = selected.contains(index)
                when {
                    inCorrect && inSelected -> item.correct = 1
                    !inCorrect && inSelected -> item.correct = 2
                    inCorrect && !inSelected -> item.correct = 1
                    else -> item.correct = null
                }
            }
        }
        exerciseAdapter.notifyDataSetChanged()
        val show = answer.isCorrect == false
        binding.resultLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.hintLayout.visibility = if (show) View.VISIBLE else View.GONE
        setAnswerText()
        exerciseHost?.setConfirmVisible(false)
    }

    /**
     * While an exam is running, the exam record replaces any stored answer. A found answer sets
     * answered, which blocks later taps outside an exam.
     */
    private suspend fun restoreSavedAnswerIfNeed() {
        if (questionId <= 0) return
        val host = exerciseHost
        if (host?.isExamInProgress() == true) {
            resetAnswers()
            return
        }
        savedAnswer = withContext(Dispatchers.Default) { loadSavedAnswer() }
        savedAnswer?.let {
            answered = true
            applyDailyAnswer(it)
        }
    }

    /**
     * Reads the daily store when all daily keys exist. Otherwise it reads the progress database
     * keyed by exam subject (the chapter's, or the home one), type, clamped chapter id and
     * question id.
     */
    private fun loadSavedAnswer(): WxltDailyAnswerStore.WxltDailyAnswer? {
        if (canSaveDailyAnswer()) {
            return WxltDailyAnswerStore.get(
                dailyExamSubjectId,
                dailyDbName.orEmpty(),
                dailyDateKey.orEmpty(),
                questionId
            )
        }
        val entity = chapterEntity
        val examSubjectId = entity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
        // 2 for exam chapters, 1 for plain chapters
        val type = if (entity?.exam != null) 2 else 1
        // A null or negative chapter id becomes 0.
        val chapterId = (entity?.chapterId ?: 0).coerceAtLeast(0)
        return WxltUserProgressDbManager.textExerciseAnswerDao()
            .findByContainerAndQuestion(examSubjectId, type, chapterId, questionId)
            ?.let { WxltDailyAnswerStore.WxltDailyAnswer(it.questionId, it.answer, it.isCorrect) }
    }


    /**
     * Set by a tap or a restored answer; outside an exam it makes the click handler ignore further
     * taps.
     */
    private var answered = false

    /**
     * Priority order: an explicit value, then the exam record during an exam, then the saved
     * answer, else empty.
     */
    private fun setAnswerText(value: String? = null) {
        binding.optionText.text = if (!value.isNullOrEmpty()) {
            value
        } else if (exerciseHost?.isExamInProgress() == true) {
            findExamQuestion()?.answer.orEmpty()
        } else {
            savedAnswer?.answer.orEmpty()
        }
    }

    /**
     * Repeating the same state only notifies the host. Entering review shows the panels and,
     * unless the host is in review mode (where setQuestionData already marked items), marks right
     * options 1 and clears the rest. Leaving review clears marks when nothing was saved, or
     * redraws the saved answer. answered is reset to whether a saved answer exists, so leaving
     * review without one allows taps again.
     */
    fun setReviewState(isReview: Boolean) {
        if (lastReviewState == isReview) {
            exerciseHost?.onQuestionPageShown(true)
            return
        }
        lastReviewState = isReview
        val hasSaved = savedAnswer != null
        answered = hasSaved
        if (isReview) {
            binding.resultLayout.visibility = View.VISIBLE
            binding.hintLayout.visibility = View.VISIBLE
            if (exerciseHost?.isReviewMode() != true) {
                val correctAnswer = question?.answer
                exerciseAdapter.items.forEach { item ->
                    val itemIndex = item.index.orEmpty()
                    // takeIf plus let yields 1 for a right option and null for every other one.
                    item.correct = itemIndex.takeIf { it.isNotEmpty() && !correctAnswer.isNullOrEmpty() && correctAnswer.contains(it) }?.let { 1 }
                }
                exerciseAdapter.notifyDataSetChanged()
            }
        } else {
            if (!hasSaved) {
                binding.resultLayout.visibility = View.GONE
                binding.hintLayout.visibility = View.GONE
                exerciseAdapter.items.forEach { item ->
                    item.correct = null
                }
                exerciseAdapter.notifyDataSetChanged()
            } else {
                applyDailyAnswer(savedAnswer!!)
            }
        }
        // The confirm button is hidden only while resumed; onResume hides it otherwise.
        if (isResumed) exerciseHost?.setConfirmVisible(false)
        exerciseHost?.onQuestionPageShown(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WxltFragmentExerciseChoiceBinding.inflate(inflater, container, false)
        // A new adapter is created with each view, so marks and selections do not outlive the
        // view.
        exerciseAdapter = WxltExerciseAdapter(useDailyStyle = true)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * In a reviewed exam, the stored correctness for this question is reported to the host each
     * time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        val isReview = chapterEntity?.exam?.isReview == true
        if (isReview) {
            val isCorrect = findExamQuestion()?.isCorrect
            if (isCorrect != null) {
                exerciseHost?.showExamResult(isCorrect)
            }
        }
        exerciseHost?.setConfirmVisible(false)
        exerciseHost?.onQuestionPageShown(true)
        exerciseHost?.updateNavButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = exerciseAdapter
        setQuestionData()
        // Taps are ignored without a host, while locked, or after answering outside an exam. In an
        // exam the answer goes to the host and the page advances whatever the result; outside an
        // exam a right answer advances, while a wrong one shows the result panels and stays.
        exerciseAdapter.setOnItemClickListener { position ->
            val host = exerciseHost ?: return@setOnItemClickListener
            if (host.isLocked()) return@setOnItemClickListener
            if (answered && !host.isExamInProgress()) return@setOnItemClickListener
            val result = judgeItem(position)
            val selected = result.first
            val correct = result.second
            answered = true
            setAnswerText(selected)
            if (questionId > 0 && !host.isExamInProgress()) {
                // Storage runs on Default only outside an exam and only for a positive question
                // id; the host is captured for the submit step.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    saveAnswer(selected, correct, host)
                }
            }
            if (host.isExamInProgress()) {
                host.updateAnswer(questionId, selected, correct)
                host.onQuestionAnswered(questionId)
                host.moveToNext()
            } else if (correct) {
                host.onQuestionAnswered(questionId)
                host.moveToNext()
            } else {
                host.onQuestionAnswered(questionId)
                setButtonsVisible(true)
            }
        }
        // Restoring runs first so that setReviewState sees savedAnswer; a locked host is treated
        // as review.
        viewLifecycleOwner.lifecycleScope.launch {
            restoreSavedAnswerIfNeed()
            setReviewState(exerciseHost?.isLocked() == true)
        }
    }

    /**
     * Derives exam subject, type (2 or 1) and clamped chapter id the same way loadSavedAnswer
     * does, records the result, writes the daily store when its keys are complete, then submits
     * through the listener if submitting is enabled, with null ids as 0 and correct as 1 or 0.
     */
    suspend fun saveAnswer(answer: String, correct: Boolean, listener: ExerciseListener) {
        val examSubjectId = chapterEntity?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
        // 2 when the chapter has an exam, else 1
        val examId = if (chapterEntity?.exam != null) 2 else 1
        val chapterId = (chapterEntity?.chapterId ?: 0).coerceAtLeast(0)
        val isChapterStudy = chapterEntity?.syncChapterProgress == true
        WxltExerciseAnswerStore.recordResult(
            examSubjectId,
            examId,
            chapterId,
            isChapterStudy,
            questionId,
            chapterEntity?.subjectId,
            chapterEntity?.chapterId,
            answer,
            correct
        )
        saveDailyAnswer(answer, correct)
        listener.takeIf { it.isSubmitEnabled() }?.apply {
            val subjectId = this@WxltChoiceExerciseFragment.chapterEntity?.subjectId ?: 0
            val chapterId = this@WxltChoiceExerciseFragment.chapterEntity?.chapterId ?: 0
            submitAnswer(examSubjectId, subjectId, chapterId, this@WxltChoiceExerciseFragment.questionId, answer, if (correct) 1 else 0)
        }
    }

    /**
     * Called from a background dispatcher; requireContext throws if the fragment is detached by
     * then.
     */
    fun titleSpans(question: WxltQuestion): List<Any> {
        return HtmlContentParser.parseHtmlContent(requireContext(), question.question ?: "")
    }

    fun explainSpans(question: WxltQuestion): List<Any> {
        return HtmlContentParser.parseHtmlContent(requireContext(), question.explain ?: "")
    }

    private fun setButtonsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.resultLayout.visibility = visibility
        binding.hintLayout.visibility = visibility
    }
}
