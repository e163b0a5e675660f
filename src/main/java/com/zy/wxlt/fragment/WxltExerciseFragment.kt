/*
 * Runs one paged quiz screen that serves chapter practice, a wrong-book mode, a timed exam and
 * exam review. The mode comes from the autowired flags and from whether the chapter carries an
 * exam, and if so its isReview flag. onCreate loads the chapter through ChapterEntityCache and
 * copies its question ids into questionIds. A ViewPager2 then builds one WxltExerciseStubFragment
 * per id, each sharing the same cache key. Page changes refresh the progress text, favorite state,
 * type label and nav buttons, and push the answer-display state to the current stub. Stubs report
 * back through ExerciseListener; database and preference work runs in viewLifecycleOwner
 * coroutines.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentExerciseBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.database.WxltUserExam
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.viewmodel.WxltQuestionViewModel
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.helper.QuestionTypeLabels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.UUID

/**
 * 答题页：章节练习、高频错题、模拟考试与考试回顾共用。
 * 题目以 WxltExerciseStubFragment 分页展示，子页面通过 ExerciseListener 回调本页。
 */
@Route(path = "/module_flavors/chapter_exercise")
class WxltExerciseFragment : WxltBaseFragment(), ExerciseListener {

    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is nulled
     * there; code that can run after the view is gone reads _binding directly instead.
     */
    internal val binding: WxltFragmentExerciseBinding
        get() = _binding!!
    /** 是否为「只看错题」过滤：与 originalQuestionIds 并存用于筛选列表。 */
    private var wrongOnly = false
    /**
     * Scoped to the host activity, so every fragment of that activity using this provider gets the
     * same WxltQuestionViewModel; it is created on first access, which requires the fragment to be
     * attached.
     */
    private val questionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(WxltQuestionViewModel::class.java)
    }
    /** 当前展示的题目列表：原始顺序或错题子集。 */
    internal val questionIds = mutableListOf<Int>()
    /** 当前题号下的收藏状态：进入页与切换题目时查询。 */
    internal var isFavorite = false
    /** 完整题目列表：用于退出「只看错题」时恢复。 */
    private var originalQuestionIds: List<Int> = emptyList()
    /** 是否已作答：控制底部按钮可见性。 */
    private var answered = true
    /**
     * Backing field for binding; set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: WxltFragmentExerciseBinding? = null
    /**
     * Key into ChapterEntityCache. If it is not injected, loadChapterFromArguments reads it from
     * arguments or creates it by storing a serialized chapter; onDestroy removes the entry unless
     * the activity is changing configuration.
     */
    @JvmField
    @Autowired
    var chapterJson: String? = null
    /**
     * elapsedRealtime in milliseconds when the exam countdown first started; 0 means not started
     * yet. It is saved in onSaveInstanceState so a recreated fragment counts from the original
     * start.
     */
    private var questionStartTime: Long = 0L
    /**
     * Countdown coroutine; cancelled before a relaunch, on submitExam and in onDestroyView.
     */
    private var timerJob: Job? = null
    /** 试卷是否已交卷。 */
    private var examSubmitted = false
    /** 是否显示答案解析。 */
    private var answerShown = false
    /**
     * When set, the position text moves to tvExamTime, the tag and tvIndex are hidden, only the
     * delete button shows, isLocked returns true and isSubmitEnabled returns false.
     */
    @JvmField
    @Autowired
    var indexDisplayMode = false
    /**
     * Ensures persistExamResultIfNeed writes the exam result at most once.
     */
    private var examPersisted = false
    /**
     * Replaced in loadChapterFromArguments by the cached entity when the key resolves; otherwise
     * the injected value is kept.
     */
    @JvmField
    @Autowired
    var chapter: WxltChapterEntity? = null
    /**
     * Only used in wrong-book mode, where bindExtraText appends its trimmed text to a fixed prefix
     * in tvExamTime.
     */
    @JvmField
    @Autowired
    var extraText: String? = null
    /**
     * The last runnable posted by scheduleStubSync. It is removed before a new one is posted and
     * in onDestroyView, so at most one is pending.
     */
    private var pendingSync: Runnable? = null

    /**
     * Selects the wrong-book flow: answer toggle button, saved position keyed by subject, and
     * chapterId 0 in the jump dialog loader.
     */
    @JvmField
    @Autowired
    var wrongBookMode = false
    /** 当前页之后预加载的页数。 */
    private val preloadCount = 3
    /** 题目 ID 到题型：用于题型标签。 */
    private val questionTypes = HashMap<Int, Int?>()

    /**
     * Toggles answerShown, then updates the button's selected tint and pushes the new state to the
     * current stub right away and again on the next posted pass.
     */
    private fun onShowAnswerClick(v: View) {
        setShowAnswerMode(!isAnswerShown())
        updateShowAnswerButton()
        scheduleStubSync()
    }

    /** 设置底部按钮的显示状态。 */
    private fun updateViewVisibility() {
        // All four buttons are reset to GONE first, so each call starts from a clean state. The
        // branches have a fixed precedence: indexDisplayMode wins over wrongBookMode, which wins
        // over the exam and review states.
        binding.layoutBtnShowAnswer.visibility = View.GONE
        binding.layoutBtnCollect.visibility = View.GONE
        binding.layoutBtnOnlySeeError.visibility = View.GONE
        binding.btnWrongDelete.visibility = View.GONE
        val hasActions: Boolean
        if (indexDisplayMode) {
            binding.btnWrongDelete.visibility = View.VISIBLE
            hasActions = true
        } else if (wrongBookMode) {
            binding.layoutBtnShowAnswer.visibility = View.VISIBLE
            hasActions = true
        } else if (isExamInProgress() || isReviewMode()) {
            if (isMyExamHistoryReview()) {
                binding.layoutBtnOnlySeeError.visibility = View.VISIBLE
                updateWrongOnlyButton()
            }
            // In exam or review, the action bar only counts as having actions once a question page
            // has been shown; the wrong-only button only appears when reviewing the user's own
            // exam history.
            hasActions = answered
        } else {
            binding.layoutBtnShowAnswer.visibility = View.VISIBLE
            hasActions = true
        }
        // The favorite button is tied to answered alone, independent of the mode branch above.
        if (answered) {
            binding.layoutBtnCollect.visibility = View.VISIBLE
            updateFavoriteIcon()
        }
        // The card action row is hidden only when nothing is answered and no mode button was
        // revealed.
        binding.layoutCardActions.visibility =
            if (answered || hasActions) View.VISIBLE else View.GONE
        // updateShowAnswerButton already returns early in exam and review; the same check here
        // skips the call.
        if (!isExamInProgress() && !isReviewMode()) {
            updateShowAnswerButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start gets 0, so handleExamTime stamps a new start time; a recreation restores
        // the saved start.
        questionStartTime = savedInstanceState?.getLong("questionStartTime") ?: 0L
        // The chapter must be resolved before its ids are copied. toList makes originalQuestionIds
        // a separate list, so filtering questionIds never touches the chapter's own list.
        loadChapterFromArguments()
        originalQuestionIds = chapter?.questionIds?.toList() ?: emptyList()
        questionIds.clear()
        questionIds.addAll(originalQuestionIds)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to container.
        _binding = WxltFragmentExerciseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** 考试计时的起点随重建保留。 */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back.
        outState.putLong("questionStartTime", questionStartTime)
    }

    /** 非配置变更导致的销毁时释放章节缓存。 */
    override fun onDestroy() {
        // During a configuration change the entry is kept for the recreated instance; on a real
        // destroy the cached chapter is dropped under its key.
        if (!requireActivity().isChangingConfigurations) {
            chapterJson?.let { ChapterEntityCache.remove(it) }
        }
        super.onDestroy()
    }

    /** 清理视图绑定引用。 */
    override fun onDestroyView() {
        // The timer and the posted sync both touch views, so they are stopped before the binding
        // is cleared; removeCallbacks needs the root, so it runs while _binding is still set.
        timerJob?.cancel()
        pendingSync?.let { _binding?.root?.removeCallbacks(it) }
        pendingSync = null
        _binding = null
        super.onDestroyView()
    }

    /** 记录练习位置。 */
    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the last position is stored even if the process is later killed.
        saveLastPosition()
    }

    /** 绑定全部点击事件，初始化练习页内容。 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root with an empty listener consumes taps on blank areas, so they do not
        // reach views underneath this fragment.
        binding.root.isClickable = true
        binding.root.isFocusable = true
        binding.root.setOnClickListener { }
        // Starts hidden; setupExamUi turns it on for exam review.
        setShowAnswerMode(false)
        // When this boolean argument is set, the header is hidden and the exercise area is pinned
        // to the parent top with a 12dp margin. topToBottom must be UNSET, or the constraint below
        // the header would still apply. The params are reassigned so the change triggers a
        // relayout.
        if (arguments?.getBoolean(app.codec.He844lqe2.xjlmjtx7("", "")) == true) {
            binding.layoutPageHeader.visibility = View.GONE
            (binding.layoutExercise.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_12)
                binding.layoutExercise.layoutParams = params
            }
        }
        // Title fallback: a non-blank chapter name, otherwise the simulate-exam title when an exam
        // is present, otherwise the generic exercise title.
        binding.tvTitle.text = chapter?.name?.takeIf { it.isNotBlank() }
            ?: if (chapter?.exam != null && chapter?.name.isNullOrBlank()) {
                getString(R.string.wxlt_simulate_exam)
            } else {
                getString(R.string.wxlt_title_exercise)
            }
        // setupPager may pop back on an empty list and is followed by the exam setup and
        // visibility passes. restoreLastPosition is only offered in practice and wrong-book flows,
        // because exams always start at question one.
        binding.ivBack.setOnClickListener(::onFinishClick)
        bindExtraText()
        applyIndexModeLayout()
        setupPager()
        setupExamUi()
        updateViewVisibility()
        setupClicks()
        if (!isExamInProgress() && !isReviewMode()) {
            restoreLastPosition()
        }
    }

    /** 考试未交卷时提示，不拦截返回。 */
    override fun handleBackPressed(): Boolean {
        // Returning false lets the back press proceed after the tip.
        showExamNotEndedTip()
        return false
    }

    /** 记录试卷中某题的作答结果。 */
    override fun updateAnswer(qid: Int, answer: String?, correct: Boolean) {
        // Only exam chapters record answers; an id not found in the exam's questions is ignored.
        val exam = chapter?.exam ?: return
        exam.questions?.firstOrNull { it.question_id == qid }?.let {
            it.answer = answer
            it.isCorrect = correct
        }
    }

    /** 提交答案，交由 ViewModel 处理。 */
    override fun submitAnswer(
        examSubjectId: Int,
        subjectId: Int,
        chapterId: Int,
        questionId: Int,
        answer: String,
        correctCount: Int
    ) {
        // Forwards the stub's submission unchanged to the shared ViewModel.
        questionViewModel.answerQuestion(examSubjectId, subjectId, chapterId, questionId, answer, correctCount)
    }

    /** 收藏/取消收藏入口。 */
    override fun onFavoriteChanged(questionId: Int, favorite: Int) {
        // Persistence is delegated to the ViewModel; favorite is passed through as given.
        questionViewModel.favoriteQuestion(questionId, favorite)
    }

    override fun onQuestionPageShown(interactive: Boolean) {
        // The interactive flag is not used; any shown page marks the screen answered and
        // recomputes the buttons.
        answered = true
        updateViewVisibility()
    }

    /**
     * Only the user's own exam-history review shows this label. true shows the correct text in
     * green, false shows the error text in red.
     */
    override fun showExamResult(paused: Boolean) {
        if (!isMyExamHistoryReview()) {
            binding.tvExamResult.visibility = View.GONE
            return
        }
        binding.tvExamResult.visibility = View.VISIBLE
        if (paused) {
            binding.tvExamResult.setText(R.string.wxlt_correct)
            binding.tvExamResult.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_16d229)
            )
        } else {
            binding.tvExamResult.setText(R.string.wxlt_error)
            binding.tvExamResult.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_ff4343)
            )
        }
    }

    /** 普通章节练习：非考试、非错题、非序号模式。 */
    override fun isSubmitEnabled(): Boolean = chapter?.exam == null && !wrongBookMode && !indexDisplayMode

    /** 下一题；考试中已是最后一题时交卷。 */
    override fun moveToNext() {
        // With 10 questions, positions 0–8 advance one page with animation. At position 9 a
        // running exam is submitted; in other modes nothing moves and only the buttons refresh.
        if (currentPosition < questionIds.size - 1)
            binding.viewPager2.setCurrentItem(currentPosition + 1, true)
        else if (isExamInProgress()) {
            submitExam()
        }
        updateNavButtons()
    }

    /** 刷新上一题/下一题按钮。 */
    override fun updateNavButtons() {
        // During an exam, both nav buttons are hidden and swiping is disabled, so the only way
        // forward is moveToNext from a stub.
        if (isExamInProgress()) {
            binding.btnPreQuestion.visibility = View.INVISIBLE
            binding.btnNextQuestion.visibility = View.INVISIBLE
            binding.viewPager2.isUserInputEnabled = false
        } else {
            // With 10 questions at position 0, only Next is visible; at position 9, only Previous
            // is visible.
            binding.btnPreQuestion.visibility = if (currentPosition > 0) View.VISIBLE else View.INVISIBLE
            binding.btnNextQuestion.visibility = if (currentPosition >= questionIds.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }

    /** 控制确认按钮的显示。 */
    override fun setConfirmVisible(show: Boolean) {
        // The confirm button is forced hidden whenever answers are displayed or in review,
        // whatever the stub asks for.
        if (isAnswerShown() || isReviewMode()) {
            binding.btnConfirm.visibility = View.INVISIBLE
        } else {
            binding.btnConfirm.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    /** 刷新收藏按钮状态。 */
    internal fun updateFavoriteIcon() {
        // The selected state picks the colour from the state-list tint; refreshDrawableState makes
        // the icon re-evaluate it.
        binding.layoutBtnCollect.isSelected = isFavorite
        ImageViewCompat.setImageTintList(
            binding.ivCollect,
            ContextCompat.getColorStateList(requireContext(), R.color.wxlt_daily_collect_text_color)
        )
        binding.ivCollect.refreshDrawableState()
    }

    /** 查询当前题目的收藏状态。 */
    private fun updateFavoriteUi() {
        // getCurrentQuestionId returns 0 for an out-of-range index, so an empty list clears the
        // favorite state without a query.
        val qid = getCurrentQuestionId()
        if (qid <= 0) {
            isFavorite = false
            updateFavoriteIcon()
            return
        }
        // Runs on the IO dispatcher and is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            updateFavoriteState(qid)
        }
    }

    /**
     * Resolution order: the injected chapterJson, then a string argument, then a serializable
     * chapter. The serializable chapter is stored in the cache to get a key and removed from the
     * arguments afterwards. A chapter found under the key replaces the injected one.
     */
    private fun loadChapterFromArguments() {
        val args = arguments
        chapterJson = chapterJson ?: args?.getString(app.codec.He844lqe2.xjlmjtx7("", ""))
        if (chapterJson == null && args?.containsKey(app.codec.He844lqe2.xjlmjtx7("", "")) == true) {
            val ch = args.getSerializable(app.codec.He844lqe2.xjlmjtx7("", "")) as? WxltChapterEntity
            if (ch != null) {
                chapterJson = ChapterEntityCache.store(ch)
                args.remove(app.codec.He844lqe2.xjlmjtx7("", ""))
            }
        }
        chapter = chapterJson?.let { ChapterEntityCache.find(it) } ?: chapter
    }

    /**
     * Remaining time is the full duration minus the seconds already spent. For example, duration
     * 1800 with a start 125,500 ms ago gives elapsed 125 and remaining 1675. The previous job is
     * cancelled, so only one countdown runs.
     */
    private fun handleExamTime(duration: Int) {
        if (questionStartTime == 0L) questionStartTime = SystemClock.elapsedRealtime()
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - questionStartTime) / 1000).toInt()
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            handleExamTime(duration - elapsedSeconds, this@WxltExerciseFragment)
        }
    }

    private val currentPosition: Int
        get() = binding.viewPager2.currentItem

    /**
     * Falls back to 0 when the pager index is outside questionIds, which callers treat as "no
     * question".
     */
    internal fun getCurrentQuestionId(): Int {
        val index = binding.viewPager2.currentItem
        return questionIds.getOrNull(index) ?: 0
    }

    /**
     * Only index mode changes the header layout.
     */
    private fun applyIndexModeLayout() {
        if (!indexDisplayMode) return
        binding.tvExamTime.visibility = View.VISIBLE
        binding.tvIndex.visibility = View.GONE
        binding.tvQuestionTypeTag.visibility = View.GONE
    }

    /**
     * Called from setupPager and on every page selection, so progress, favorite state and type tag
     * follow the current item.
     */
    private fun refreshProgress() {
        updateProgressText()
        updateFavoriteUi()
        updateTypeLabel()
    }

    private fun onFavoriteClick(v: View) {
        toggleFavoriteForCurrentQuestion()
    }

    /**
     * Ignores invalid ids; the toggle action runs on the IO dispatcher with this fragment as its
     * target.
     */
    private fun toggleFavoriteForCurrentQuestion() {
        val qid = getCurrentQuestionId()
        if (qid <= 0) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            FavoriteToggleAction(qid, this@WxltExerciseFragment).invoke()
        }
    }

    private fun onNextClick(v: View) {
        moveToNext()
    }

    private fun onRevealClick(v: View) {
        // The bottom confirm button asks the visible stub to submit its answer.
        getCurrentStubFragment()?.submitChildExercise()
    }

    private fun onJumpClick(v: View) {
        // Jumping is blocked during a running exam, matching the disabled swipe.
        if (!isExamInProgress()) showJumpDialog()
    }

    /**
     * An empty list leaves the screen. The adapter reads questionIds live and passes the same
     * cache key to every stub. Six offscreen pages keep nearby stubs alive, and the pager's inner
     * RecyclerView gets no overscroll glow.
     */
    private fun setupPager() {
        if (questionIds.isEmpty()) {
            router.popBack()
            return
        }
        val json = chapterJson.orEmpty()
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = questionIds.size
            override fun createFragment(position: Int): Fragment =
                    WxltExerciseStubFragment.newInstance(questionIds[position], json)
        }
        binding.viewPager2.offscreenPageLimit = 6
        binding.viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        refreshProgress()
        preloadQuestionTypesIfNeed()
        preloadStubs(binding.viewPager2.currentItem)
    }

    private fun setupClicks() {
        binding.layoutBtnShowAnswer.setOnClickListener(::onShowAnswerClick)
        binding.layoutBtnCollect.setOnClickListener(::onFavoriteClick)
        binding.layoutBtnOnlySeeError.setOnClickListener(::onWrongOnlyClick)
        binding.btnWrongDelete.setOnClickListener(::onWrongDeleteClick)
        binding.tvIndex.setOnClickListener(::onJumpClick)
        binding.btnPreQuestion.setOnClickListener(::onPrevClick)
        binding.btnNextQuestion.setOnClickListener(::onNextClick)
        binding.btnConfirm.setOnClickListener(::onRevealClick)
        // Registered once in setupClicks; each selection refreshes the header and buttons, resyncs
        // answer display and preloads the following stubs.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshProgress()
                if (!isExamInProgress()) {
                    // Both nav buttons are first shown; updateNavButtons then hides whichever one
                    // is out of range.
                    binding.btnPreQuestion.visibility = View.VISIBLE
                    binding.btnNextQuestion.visibility = View.VISIBLE
                }
                updateNavButtons()
                scheduleStubSync()
                preloadStubs(position)
            }
        })
        updateShowAnswerButton()
        updateNavButtons()
    }

    private fun onWrongOnlyClick(v: View) {
        // Flips the filter and rebuilds the pager from the matching subset.
        wrongOnly = !wrongOnly
        updateWrongOnlyButton()
        rebuildQuestionList()
    }

    private fun updateWrongOnlyButton() {
        binding.layoutBtnOnlySeeError.isSelected = wrongOnly
    }

    /**
     * Only exam chapters can filter. Wrong ids are questions with isCorrect == false, so
     * unanswered (null) questions are left out. For example, 20 questions with 3 false give 3
     * pages. If none match, a toast is shown, the filter is turned off and the full list is
     * restored.
     */
    private fun rebuildQuestionList() {
        val exam = chapter?.exam ?: return
        questionIds.clear()
        if (wrongOnly) {
            val wrongIds = exam.questions
                ?.filter { it.isCorrect == false }
                ?.mapNotNull { it.question_id }
                ?: emptyList()
            questionIds.addAll(wrongIds)
        } else {
            questionIds.addAll(originalQuestionIds)
        }
        if (questionIds.isEmpty()) {
            showToast(app.codec.He844lqe2.xjlmjtx7("", ""))
            wrongOnly = false
            updateWrongOnlyButton()
            questionIds.addAll(originalQuestionIds)
        }
        setupPager()
        updateNavButtons()
        scheduleStubSync()
    }

    /**
     * Wrong-book mode only: tvExamTime shows a prefix followed by the trimmed extra text, or a
     * separate fixed text when the extra text is blank.
     */
    private fun bindExtraText() {
        if (!wrongBookMode) return
        val text = extraText?.trim().orEmpty()
        binding.tvExamTime.visibility = View.VISIBLE
        binding.tvExamTime.text = if (text.isNotEmpty()) {
            app.codec.He844lqe2.xjlmjtx7("", "") + text
        } else {
            app.codec.He844lqe2.xjlmjtx7("", "")
        }
    }

    /**
     * A non-review exam hides navigation, disables swiping and starts the countdown. A review
     * shows answers, shows the result label only for the user's own history, and syncs the current
     * stub.
     */
    private fun setupExamUi() {
        val exam = chapter?.exam ?: return
        if (!exam.isReview) {
            binding.tvExamTime.visibility = View.VISIBLE
            binding.btnPreQuestion.visibility = View.INVISIBLE
            binding.btnNextQuestion.visibility = View.INVISIBLE
            binding.viewPager2.isUserInputEnabled = false
            handleExamTime(exam.duration)
        } else {
            setShowAnswerMode(true)
            binding.tvExamResult.visibility = if (isMyExamHistoryReview()) View.VISIBLE else View.GONE
            if (isMyExamHistoryReview()) updateWrongOnlyButton()
            updateShowAnswerButton()
            scheduleStubSync()
        }
    }

    /**
     * Index mode writes a formatted position into tvExamTime. Otherwise prefix, current number,
     * separator and total are concatenated, and only the current number is coloured, enlarged and
     * bolded. At index 4, current is "5", so the spans cover [prefix.length, prefix.length + 1).
     */
    private fun updateProgressText() {
        val index = binding.viewPager2.currentItem
        if (indexDisplayMode) {
            binding.tvExamTime.visibility = View.VISIBLE
            binding.tvExamTime.text = getString(R.string.wxlt_current_exercise_index, index + 1, questionIds.size)
                .replace(
                    app.codec.He844lqe2.xjlmjtx7("", ""),
                    app.codec.He844lqe2.xjlmjtx7("", "")
                )
            return
        }
        val prefix = getString(R.string.wxlt_daily_progress_prefix)
        val current = (index + 1).toString()
        val text = prefix + current + (app.codec.He844lqe2.xjlmjtx7("", "") + questionIds.size)
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(requireContext(), R.color.wxlt_daily_primary)
        spannable.setSpan(ForegroundColorSpan(color), prefix.length, prefix.length + current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(16, true), prefix.length, prefix.length + current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvIndex.text = spannable
    }

    /**
     * The tag stays hidden until preloadQuestionTypesIfNeed has filled questionTypes for this id.
     * Types 1, 2 and 3 use local strings; any other type goes through QuestionTypeLabels.
     */
    private fun updateTypeLabel() {
        if (indexDisplayMode) {
            binding.tvQuestionTypeTag.visibility = View.GONE
            return
        }
        val qid = getCurrentQuestionId()
        val type = questionTypes[qid]
        binding.tvQuestionTypeTag.visibility = if (type != null) View.VISIBLE else View.GONE
        if (type == null) return
        binding.tvQuestionTypeTag.text = when (type) {
            1 -> getString(R.string.wxlt_type_single_choice)
            2 -> getString(R.string.wxlt_type_multiple_choice)
            3 -> getString(R.string.wxlt_type_judge)
            else -> getString(QuestionTypeLabels.getTypeLabelRes(type))
        }
        val englishLabel = when (type) {
            1 -> getString(R.string.wxlt_daily_type_single_en)
            2 -> getString(R.string.wxlt_daily_type_multiple_en)
            3 -> getString(R.string.wxlt_daily_type_judge_en)
            else -> ""
        }
    }

    /**
     * Deletion only happens after the confirm dialog.
     */
    private fun onWrongDeleteClick(v: View) {
        showConfirmDialog()
    }

    private fun onPrevClick(v: View) {
        moveToPrevious()
    }

    /**
     * At position 0 nothing moves; the buttons still refresh.
     */
    private fun moveToPrevious() {
        if (currentPosition > 0) {
            binding.viewPager2.setCurrentItem(currentPosition - 1, true)
        }
        updateNavButtons()
    }

    /**
     * Builds a five-column grid of question numbers. answerStates starts empty, so items first
     * show as neutral; JumpDialogLoader later fills the map and gets the adapter through
     * adapterRef. Wrong-book mode passes chapterId 0, and practice without a positive chapter id
     * skips loading. The last argument is 2 for exam chapters and 1 otherwise.
     */
    private fun showJumpDialog() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        /** 题目 ID 到作答结果：true 答对，false 答错。 */
        val answerStates = HashMap<Int, Boolean>()
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            setPadding(resources.getDimensionPixelSize(R.dimen.dp_16), resources.getDimensionPixelSize(R.dimen.dp_16), resources.getDimensionPixelSize(R.dimen.dp_16), resources.getDimensionPixelSize(R.dimen.dp_16))
            clipToPadding = false
            val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) { outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2) }
            })
        }
        val adapter = object : RecyclerView.Adapter<ExerciseJumpViewHolder>() {
            override fun getItemCount(): Int = questionIds.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseJumpViewHolder =
                ExerciseJumpViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wxlt_item_exam_generate, parent, false))
            override fun onBindViewHolder(holder: ExerciseJumpViewHolder, position: Int) {
                val qid = questionIds.getOrNull(position) ?: 0
                // Labels are 1-based. Each item is highlighted when it is the pager's current
                // position, and its colour otherwise comes from the answer state of its question
                // id.
                holder.bind((position + 1).toString(), position == currentPosition, answerStates[qid], { jumpToPageAndDismiss(position, dialog) })
            }
        }
        recyclerView.adapter = adapter
        dialog.setView(recyclerView)
        dialog.show()
        if (questionIds.isEmpty()) return
        val chapterId = if (!wrongBookMode) chapter?.chapterId ?: 0 else 0
        if (!wrongBookMode && chapterId <= 0) return
        val examSubjectId = chapter?.examSubjectId
            ?: WxltSpUtils.getHomeExamSubjectId()
        val adapterRef = Ref.ObjectRef<RecyclerView.Adapter<ExerciseJumpViewHolder>>().apply { element = adapter }
        viewLifecycleOwner.lifecycleScope.launch {
            JumpDialogLoader(answerStates, adapterRef, examSubjectId, chapterId, if (chapter?.exam != null) 2 else 1, this@WxltExerciseFragment).invoke()
        }
    }

    private fun jumpToPageAndDismiss(position: Int, dialog: AlertDialog) {
        // Jumps without animation so the dialog closes on the target page.
        binding.viewPager2.setCurrentItem(position, false)
        dialog.dismiss()
    }

    /**
     * Takes a snapshot of the ids so later list changes do not affect the background query. A
     * question with a null id is stored under 0, and the map is cleared before refilling.
     */
    private fun preloadQuestionTypesIfNeed() {
        val qidList = questionIds.toList()
        if (qidList.isEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            val db = withContext(Dispatchers.IO) { loadDatabase() }
            val list = withContext(Dispatchers.IO) { loadQuestionsOrEmpty(db, qidList) }
            questionTypes.clear()
            list.forEach { q ->
                questionTypes[q.id ?: 0] = q.type
            }
            updateTypeLabel()
        }
    }

    /**
     * True only in review of an exam opened from the user's own exam history.
     */
    private fun isMyExamHistoryReview(): Boolean =
        isReviewMode() && (chapter?.fromMyExamHistory == true)

    /**
     * Exams and reviews never save a position. Wrong-book mode keys it by exam subject and
     * subject. Chapter practice keys it by chapter id and, when subjectId is positive, also
     * records the chapter as the home page's last chapter.
     */
    private fun saveLastPosition() {
        if (isExamInProgress() || isReviewMode()) return
        val index = _binding?.viewPager2?.currentItem ?: return
        if (wrongBookMode) {
            val examSubjectId = chapter?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
            val subjectId = chapter?.subjectId ?: 0
            WxltSpUtils.setLastHighFrequencyWrongPosition(examSubjectId, subjectId, index)
            return
        }
        val chapterId = chapter?.chapterId ?: return
        val subjectId = chapter?.subjectId
        val examSubjectId = chapter?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
        if (subjectId != null && subjectId > 0) {
            WxltSpUtils.setHomeLastChapter(examSubjectId, subjectId, chapterId)
        }
        WxltSpUtils.setLastExercisePosition(chapterId, index)
    }

    /**
     * Prompts only when the saved index is between 1 and size − 1. With 20 questions, a saved 0 or
     * 20 is ignored; a saved 7 offers a jump to the eighth question.
     */
    private fun restoreLastPosition() {
        val last = if (wrongBookMode) {
            val examSubjectId = chapter?.examSubjectId ?: WxltSpUtils.getHomeExamSubjectId()
            val subjectId = chapter?.subjectId ?: 0
            WxltSpUtils.getLastHighFrequencyWrongPosition(examSubjectId, subjectId)
        } else {
            val chapterId = chapter?.chapterId ?: return
            WxltSpUtils.getLastExercisePosition(chapterId)
        }
        if (last <= 0 || last >= questionIds.size) return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.wxlt_from_last_position)
            .setPositiveButton(R.string.wxlt_confirm) { _, _ ->
                binding.viewPager2.setCurrentItem(last, false)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Selected state mirrors answerShown and drives the same state-list tint as the favorite icon.
     */
    private fun updateShowAnswerButton() {
        if (isExamInProgress() || isReviewMode()) {
            return
        }
        binding.layoutBtnShowAnswer.isSelected = isAnswerShown()
        ImageViewCompat.setImageTintList(
            binding.ivShowAnswer,
            ContextCompat.getColorStateList(requireContext(), R.color.wxlt_daily_collect_text_color)
        )
        binding.ivShowAnswer.refreshDrawableState()
    }

    /**
     * The current stub gets the state immediately. A runnable posted on the root reapplies it on a
     * later main-loop pass; by then, the stub for the current item may be attached even if it was
     * not yet found now.
     */
    private fun scheduleStubSync() {
        getCurrentStubFragment()?.setChildShowAnswer(isAnswerShown())
        val root = _binding?.root ?: return
        pendingSync?.let { root.removeCallbacks(it) }
        val sync = Runnable { runPendingStubSync() }
        pendingSync = sync
        root.post(sync)
    }

    /**
     * Preloads the current page plus up to preloadCount following ones. Position 18 of 20 gives
     * end 19; an empty list gives end −1 and an empty range. Stubs are located by a tag built from
     * a fixed prefix and the position.
     */
    private fun preloadStubs(position: Int) {
        val end = (preloadCount + position).coerceAtMost(questionIds.size - 1)
        for (i in position..end) {
            (childFragmentManager.findFragmentByTag(app.codec.He844lqe2.xjlmjtx7("", "") + i) as? WxltExerciseStubFragment)?.preloadChild()
        }
    }

    /**
     * Returns null when the view is gone or no stub with that position's tag exists yet.
     */
    private fun getCurrentStubFragment(): WxltExerciseStubFragment? {
        val position = _binding?.viewPager2?.currentItem ?: return null
        return childFragmentManager.findFragmentByTag(app.codec.He844lqe2.xjlmjtx7("", "") + position) as? WxltExerciseStubFragment
    }

    /**
     * The posted runnable can fire after detach or view destruction; both are checked before
     * touching fragments.
     */
    private fun runPendingStubSync() {
        if (!isAdded || _binding == null) return
        getCurrentStubFragment()?.setChildShowAnswer(isAnswerShown())
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(app.codec.He844lqe2.xjlmjtx7("", ""))
            .setPositiveButton(R.string.wxlt_confirm) { _, _ ->
                deleteWrongQuestionAndBack()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Without a valid question id the screen just closes. Otherwise the removal runs on the IO
     * dispatcher with the home exam subject id.
     */
    private fun deleteWrongQuestionAndBack() {
        val qid = getCurrentQuestionId()
        if (qid <= 0) {
            router.popBack()
            return
        }
        val examSubjectId = WxltSpUtils.getHomeExamSubjectId()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            deleteWrongQuestionAndBack(examSubjectId, qid, this@WxltExerciseFragment)
        }
    }

    /**
     * The back arrow always leaves; the tip only shows during an unsubmitted exam.
     */
    private fun onFinishClick(v: View) {
        showExamNotEndedTip()
        router.popBack()
    }

    private fun showExamNotEndedTip() {
        if (!isExamInProgress() || examSubmitted) return
        showToast(getString(R.string.wxlt_tip_exam_not_end))
    }

    /**
     * The flag makes repeated calls no-ops. The timer stops, the result is persisted, then this
     * page is popped and the result page pushed.
     */
    internal fun submitExam() {
        if (examSubmitted) return
        examSubmitted = true
        timerJob?.cancel()
        persistExamResultIfNeed()
        router.popBack()
        router.pushFragment(app.codec.He844lqe2.xjlmjtx7("", ""))
    }

    /**
     * Total score sums the scores of questions with isCorrect == true, counting a null score as 0.
     * Correct scores of 2, 2 and null give 4.0. The result gets a random UUID and the home exam
     * subject id.
     */
    private fun persistExamResultIfNeed() {
        if (!isExamInProgress() || examPersisted) return
        val exam = chapter?.exam ?: return
        exam.total_score = exam.questions
            ?.filter { it.isCorrect == true }
            ?.sumOf { (it.score ?: 0f).toDouble() }
            ?.toFloat()
            ?: 0f
        examPersisted = true
        val examSubjectId = WxltSpUtils.getHomeExamSubjectId()
        val resultId = UUID.randomUUID().toString()
        val result = WxltUserExam(
            resultId,
            examSubjectId,
            exam.duration,
            exam.start_time,
            exam.title,
            exam.questions,
            exam.total_score,
            exam.isReview
        )
        // 交卷后随即关闭本页，写入不随视图取消
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + NonCancellable) {
            persistExamResult(result, examSubjectId, resultId)
        }
    }

    /**
     * Only stores the flag; callers refresh buttons and stubs themselves.
     */
    override fun setShowAnswerMode(showAnswer: Boolean) {
        answerShown = showAnswer
    }

    /**
     * A chapter without an exam is neither in progress nor in review.
     */
    override fun isExamInProgress(): Boolean = chapter?.exam?.isReview == false

    /**
     * Questions are locked in index mode or while answers are displayed.
     */
    override fun isLocked(): Boolean = indexDisplayMode || isAnswerShown()

    override fun isReviewMode(): Boolean = chapter?.exam?.isReview == true

    fun isAnswerShown(): Boolean = answerShown

    /**
     * One cell in the jump grid, bound to a tv_text label.
     */
    class ExerciseJumpViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(
            text: String, isCurrent: Boolean, isCorrect: Boolean?, onClick: () -> Unit
        ) {
            val ctx = itemView.context
            tvText.text = text
            // Colour precedence: the current item first, then a correct answer, then a wrong one,
            // then neutral for unknown.
            when {
                isCurrent -> {
                    tvText.setBackgroundResource(R.drawable.wxlt_shape_exercise_primary_btn)
                    tvText.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                }
                isCorrect == true -> {
                    tvText.setBackgroundResource(R.drawable.wxlt_shape_option_card_correct)
                    tvText.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                }
                isCorrect == false -> {
                    tvText.setBackgroundResource(R.drawable.wxlt_shape_option_card_wrong)
                    tvText.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                }
                else -> {
                    tvText.background = null
                    tvText.setTextColor(ContextCompat.getColor(ctx, android.R.color.black))
                }
            }
            // Set on every bind, so a recycled view always jumps to its newly bound position.
            itemView.setOnClickListener { onClick() }
        }
    }
}
