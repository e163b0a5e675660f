/*
 * Shows the daily practice: up to ten questions, drawn by a seeded shuffle from all questions in
 * the child categories of the visible categories, with one WxltExerciseStubFragment per ViewPager2
 * page. onFirstLoad checks the route date and wires the buttons. loadQuestionsForDateAndShow then
 * resolves the question database and stores a WxltChapterEntity in ChapterEntityCache. Each page
 * receives that cache key plus the date, database name and subject id. Pages report back through
 * the ExerciseListener callbacks: answers and favorites go to the activity-scoped view model, and
 * answered ids are counted until every question is done. Page changes refresh the progress text,
 * favorite icon, type label, nav buttons and show-answer state.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.databinding.WxltFragmentDailyPracticeBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.utils.WxltDailyAnswerStore
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.viewmodel.WxltQuestionViewModel
import app.codec.XorCipher as CryptoUtil
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.helper.ChapterEntityCache
import com.zy.wxlt.helper.ExerciseListener
import com.zy.wxlt.helper.QuestionTypeLabels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.ArrayList
import java.util.HashMap
import kotlin.random.Random

/**
 * The class works with java.time.LocalDate throughout, and the annotation limits it to API level O
 * and above.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Route(path = "/module_flavors/daily_practice")
class WxltDailyPracticeFragment : WxltBaseFragment(), ExerciseListener {

    /**
     * Filled by ARouter injection from the route. onFirstLoad parses it as an ISO date. A value
     * that fails to parse is ignored, so practiceDate stays at today.
     */
    @Autowired
    @JvmField
    var targetDate: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding() throws outside that
     * window.
     */
    private var binding: WxltFragmentDailyPracticeBinding? = null
    /**
     * Scoped to the activity, so it is shared with other fragments in that activity. It is lazy
     * because requireActivity() only works once the fragment is attached.
     */
    private val questionViewModel: WxltQuestionViewModel by lazy {
        ViewModelProvider(requireActivity())[WxltQuestionViewModel::class.java]
    }
    /**
     * Guards bindListeners so the page-change callback is registered once per view. It is reset in
     * onDestroyView so a new view gets its listeners again.
     */
    private var listenersBound = false
    /**
     * Written from outside through the companion setQuestionFavorited and read by
     * refreshFavoriteIcon.
     */
    private var questionFavorited = false
    private var chapter: WxltChapterEntity? = null
    /**
     * Key of the chapter held in ChapterEntityCache. It is passed to every stub page and removed
     * in onDestroy.
     */
    private var chapterKey: String? = null
    /**
     * Defaults to today and may be overwritten by targetDate. onFirstLoad rejects any other day.
     */
    internal var practiceDate: LocalDate = LocalDate.now()
    /**
     * Set only after a non-empty question list has loaded, just before setupPager. The jump dialog
     * skips its answer lookup while this is blank.
     */
    private var databaseName: String = ""
    /**
     * Set together with databaseName. The jump dialog treats a value of 0 or below as "not
     * loaded".
     */
    private var subjectId: Int = 0
    /** 当前每日一练题目 id 列表 */
    private val questionIds: MutableList<Int> = ArrayList()
    /** 题型缓存（题目类型：1单选 2多选 3判断 ...） */
    private val questionTypes: HashMap<Int, Int?> = HashMap()

    /**
     * Toggled by the show-answer button, reset to false in setupButtons, and pushed to the current
     * stub by syncExerciseStub.
     */
    var isShowAnswer: Boolean = false
    /**
     * Both checks are false whenever chapter or its exam is null, because null compared with true
     * or false is false.
     */
    override fun isExamInProgress(): Boolean = chapter?.exam?.isReview == false
    override fun isReviewMode(): Boolean = chapter?.exam?.isReview == true

    /**
     * Stub pages see the fragment as locked exactly while answers are being shown.
     */
    override fun isLocked(): Boolean = isShowAnswer

    /** 每日一练为普通练习，答案提交到服务器 */
    override fun isSubmitEnabled(): Boolean = true

    // ─── 答题回调 ────────────────────────────────────────────────────────────

    override fun updateAnswer(
        questionId: Int,
        chooseAnswer: String?,
        isCorrect: Boolean,
    ) {
        // Writes the chosen answer and correctness into the matching question of the chapter's
        // exam. It does nothing when there is no exam or no question with that id.
        val exam = chapter?.exam ?: return
        exam.questions
            ?.find { it.question_id == questionId }
            ?.let {
                it.answer = chooseAnswer
                it.isCorrect = isCorrect
            }
    }

    /**
     * The !! makes any call after onDestroyView fail at once instead of touching a stale view.
     */
    internal fun getBinding(): WxltFragmentDailyPracticeBinding = binding!!

    private fun refreshFavoriteIcon() {
        getBinding().layoutBtnCollect.isSelected = questionFavorited
        // Re-applies the colour state list and refreshes the drawable state so the tint follows
        // the new selected flag.
        ImageViewCompat.setImageTintList(
            getBinding().ivCollect,
            ContextCompat.getColorStateList(requireContext(), R.color.wxlt_daily_collect_text_color),
        )
        getBinding().ivCollect.refreshDrawableState()
    }

    private fun refreshProgressText() {
        // Converts the zero-based pager position to a one-based number. For example, currentItem 2
        // with 10 questions shows the prefix, then "3", the separator, then "10".
        val index = getCurrentPosition() + 1
        val notice = getString(R.string.wxlt_daily_progress_prefix)
        val showIndex = index.toString()
        val slash = CryptoUtil.decodeBase64Xor("", "")
        val total = questionIds.size
        val str = "$notice$showIndex$slash$total"
        val ss = SpannableString(str)
        val color = ContextCompat.getColor(requireContext(), R.color.wxlt_daily_primary)
        // Only the current number is coloured: the span runs from the end of the prefix for
        // showIndex.length characters, which is one character for "3".
        ss.setSpan(
            ForegroundColorSpan(color),
            notice.length,
            notice.length + showIndex.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        getBinding().tvIndex.text = ss
    }

    private fun getCurrentPosition(): Int = getBinding().viewPager2.currentItem

    /**
     * Looks up the stub by a tag made of the decoded prefix plus the pager position. It returns
     * null if that page's fragment is not in childFragmentManager.
     */
    private fun currentExercise(): WxltExerciseStubFragment? {
        val i = getBinding().viewPager2.currentItem
        return childFragmentManager.findFragmentByTag(
            CryptoUtil.decodeBase64Xor("", "")
                    + i,
        )
                as? WxltExerciseStubFragment
    }

    /**
     * Called from onPause. It does nothing until a chapter exists.
     */
    private fun saveLastPosition() {
        val id = chapter?.chapterId ?: return
        WxltSpUtils.setLastExercisePosition(id, getBinding().viewPager2.currentItem)
    }

    private fun getCurrentQuestionId() : Int{
        val index = getBinding().viewPager2.currentItem
        // Returns 0 when the position is outside questionIds, for example before any questions
        // load. Callers treat ids of 0 or below as "no question".
        return questionIds.getOrNull(index) ?: 0
    }


    /**
     * Hides the tag while the type is unknown, which covers the time before
     * preloadQuestionTypesIfNeed finishes. Types 1 to 3 use local strings, and other types use
     * QuestionTypeLabels.
     */
    private fun refreshTypeLabel() {
        val questionId = getCurrentQuestionId()
        val type = questionTypes[questionId]
        getBinding().tvQuestionTypeTag.visibility =
            if (type == null) View.GONE else View.VISIBLE
        if (type == null) return
        getBinding().tvQuestionTypeTag.text = when (type) {
            1 -> getString(R.string.wxlt_type_single_choice)
            2 -> getString(R.string.wxlt_type_multiple_choice)
            3 -> getString(R.string.wxlt_type_judge)
            else -> getString(QuestionTypeLabels.getTypeLabelRes(type))
        }
        val enLabel = when (type) {
            1 -> getString(R.string.wxlt_daily_type_single_en)
            2 -> getString(R.string.wxlt_daily_type_multiple_en)
            3 -> getString(R.string.wxlt_daily_type_judge_en)
            else -> ""
        }
    }

    private fun preloadQuestionTypesIfNeed() {
        // 根据 questionIds 预加载题型到缓存
        val ids = questionIds.toList()
        if (ids.isEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            val db = withContext(Dispatchers.IO) {
                WxltDatabaseManager.getDb(databaseName)
            }
            val list = withContext(Dispatchers.IO) {
                loadQuestionsByIds(db, ids)
            }
            // The cache is replaced as a whole. A question with a null id is stored under key 0.
            questionTypes.clear()
            list.forEach { q -> questionTypes[q.id ?: 0] = q.type }
            // Runs back on the main thread after the IO blocks, so the label updates once the
            // types arrive.
            refreshTypeLabel()
        }
    }

    private fun updateFavoriteUi() {
        val questionId = getCurrentQuestionId()

        // With no valid question, the icon is reset to unselected without going to the database.
        if (questionId <= 0) {
            questionFavorited = false
            refreshFavoriteIcon()
            return
        }
        // The overload taking the fragment runs on IO. It can use the companion helpers to set
        // questionFavorited and refresh the icon.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            updateFavoriteUi(questionId, this@WxltDailyPracticeFragment)
        }
    }

    private fun goToPrevious() {
        if (getCurrentPosition() > 0) {
            getBinding().viewPager2.setCurrentItem(getCurrentPosition() - 1, true)
        }
        updateNavButtons()
    }

    /** 加载每日一练题目并展示（随机不重复取题，种子由日期 / 科目 / 数据库决定） */
    private fun loadQuestionsForDateAndShow() {
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // before loading ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // An empty resolved name means there is no usable question database. The user gets a
            // toast and nothing is shown.
            val database = computeDbFileName()
            if (database.isEmpty()) {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }


            val dbApp = WxltDatabaseManager.getDb(database) ?: run {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            // The subject id, date and database name together seed the shuffle, so the same day
            // gives the same questions.
            val subjectIdValue = WxltSpUtils.getHomeExamSubjectId()
            val questionIdsList =
                withContext(Dispatchers.IO) { loadTodayQuestionIds(dbApp, practiceDate, subjectIdValue, database) }
            if(questionIdsList.isEmpty()) {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            // Fields are set before setupPager, because createFragment reads databaseName and
            // subjectId for every page.
            databaseName = database
            subjectId =subjectIdValue
            // 今日此前已作答的题目也计入，全部答完才能进入结果页
            answeredIds.addAll(questionIdsList.filter { WxltDailyAnswerStore.get(subjectIdValue, database, practiceDate.toString(), it) != null })
            val chapter =  WxltChapterEntity(
                name = getString(R.string.wxlt_daily_practice_title),
                questionIds = ArrayList(questionIdsList),
                exam = null,
            )
            // The chapter is cached before setupPager so the captured key is non-null for the
            // pages.
            chapterKey = ChapterEntityCache.store(chapter)
            this@WxltDailyPracticeFragment.chapter = chapter
            questionIds.clear()
            questionIds.addAll(questionIdsList)
            // setupPager needs questionIds filled; with an empty list it would pop back.
            setupPager()
            bindListeners()
        }
    }

    /** 汇总各分类下的题目 id，按当日种子打乱后取 10 道 */
    internal suspend fun loadTodayQuestionIds(
        database: WxltAppDatabase,
        date: LocalDate,
        examSubjectId: Int,
        dbName: String,
    ): List<Int> {
        val categoryDao = database.getCategoriesDao()
        val questionCategoryDao = database.getQuestionCategoryDao()
        val categoryIds = ArrayList<Int>()
        // Gathers the child category ids of every visible category.
        for (category in categoryDao.filterVisibleCategories()) {
            categoryIds.addAll(categoryDao.getChildCategories(4, category.id).mapNotNull { it.id })
        }
        val allQuestionIds = ArrayList<Int>()
        // distinct() avoids querying the same category twice, and the second distinct() removes
        // questions that sit in more than one category.
        for (categoryId in categoryIds.distinct()) {
            allQuestionIds.addAll(questionCategoryDao.findQuestionIdsByCategoryId(categoryId))
        }
        return shuffleAndTake(
            allQuestionIds.distinct(),
            10,
            WxltDailyAnswerStore.seedForDate(date, examSubjectId, dbName),
        )
    }

    /** Fisher-Yates 洗牌（固定种子）后取前 count 个 */
    private fun shuffleAndTake(ids: List<Int>, count: Int, seed: Int): List<Int> {
        // An empty pool or a non-positive count gives an empty list, which the caller reports with
        // a toast.
        if (ids.isEmpty() || count <= 0) return emptyList()
        val random = Random(seed)
        val list = ids.toMutableList()
        // Each step swaps position i with a random j in 0..i. With three ids, i=2 picks j from
        // 0..2, then i=1 picks j from 0..1.
        for (i in list.lastIndex downTo 1) {
            val j = random.nextInt(i + 1)
            val tmp = list[i]
            list[i] = list[j]
            list[j] = tmp
        }
        // Takes at most the pool size. A count of 10 with 4 ids returns all 4, and with 25 ids
        // returns 10.
        return list.take(count.coerceAtMost(list.size))
    }

    /**
     * Reads the stored preference and normalises it through WxltQuestionDbFileResolver. An empty
     * result makes loading stop.
     */
    private fun computeDbFileName(): String {
        val preferredName = WxltSpUtils.getPreferredQuestionDbFileName()
        return WxltQuestionDbFileResolver.normalizeStoredPreferredName(
            requireContext(),
            preferredName,
        )
    }


    private fun bindListeners() {
        // Called after every successful load. The flag stops a second callback and duplicate
        // handlers on the same view.
        if (listenersBound) return
        listenersBound = true
        getBinding().tvIndex.setOnClickListener { showJumpDialog() }

        getBinding().btnPreQuestion.setOnClickListener { goToPrevious() }
        getBinding().btnNextQuestion.setOnClickListener { moveToNext() }
        getBinding().btnConfirm.setOnClickListener { currentExercise()?.submitChildExercise() }
        // Every page change refreshes progress, favorite, type label and nav buttons, and pushes
        // the show-answer state to the new page.
        getBinding().viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshProgressText()
                updateFavoriteUi()
                refreshTypeLabel()
                getBinding().btnPreQuestion.visibility = View.VISIBLE
                getBinding().btnNextQuestion.visibility = View.VISIBLE
                updateNavButtons()
                syncExerciseStub()
            }
        })
        // Brings the button state in line once the pager exists.
        updateShowAnswerUi()
        updateNavButtons()
    }

    private fun updateShowAnswerUi() {
        getBinding().layoutBtnShowAnswer.isSelected = isShowAnswer
        ImageViewCompat.setImageTintList(
            getBinding().ivShowAnswer,
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.wxlt_daily_collect_text_color,
            ),
        )
        getBinding().ivShowAnswer.refreshDrawableState()
    }

    /**
     * Applies the state right away and again on the next frame, which covers a stub that becomes
     * findable only after the page change settles.
     */
    private fun syncExerciseStub() {
        currentExercise()?.setChildShowAnswer(isShowAnswer)
        getBinding().root.post { syncStubShowAnswer() }
    }

    private fun syncStubShowAnswer() {
        currentExercise()?.setChildShowAnswer(isShowAnswer)
    }

    private fun setupButtons() {
        // A clickable root with an empty listener consumes touches so they do not reach views
        // beneath the fragment.
        getBinding().root.isClickable = true
        getBinding().root.isFocusable = true
        getBinding().root.setOnClickListener { }

        isShowAnswer = false
        getBinding(). layoutBtnCollect.setOnClickListener { toggleFavoriteForCurrentQuestion() }
        getBinding().layoutBtnShowAnswer.setOnClickListener {
            // Toggles the flag, updates the button look, and tells the current page.
            isShowAnswer = !isShowAnswer
            updateShowAnswerUi()
            syncExerciseStub()
        }
    }

    /** 切换当前题目的收藏状态 */
    private fun toggleFavoriteForCurrentQuestion() {
        // Ignores clicks when no valid question is current. The toggle itself runs on IO.
        val id = getCurrentQuestionId()
        if (id <= 0) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            toggleFavoriteForCurrentQuestion(id, this@WxltDailyPracticeFragment)
        }
    }

    /**
     * Called by stub pages. The collect button is shown for any displayed question, and the icon
     * is redrawn only on request.
     */
    override fun onQuestionPageShown(refresh: Boolean) {
        getBinding().layoutBtnCollect.visibility = View.VISIBLE
        if (refresh) {
            refreshFavoriteIcon()
        }
    }

    override fun setConfirmVisible(visible: Boolean) {
        // While answers are shown the confirm button stays hidden, whatever the page asks for.
        // INVISIBLE keeps its layout space.
        if (isShowAnswer) {
            getBinding().btnConfirm.visibility = View.INVISIBLE
        } else {
            getBinding().btnConfirm.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun setShowAnswerMode(enabled: Boolean) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WxltFragmentDailyPracticeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        // The cached chapter survives a configuration change and is dropped only when the fragment
        // is finally destroyed.
        if (!requireActivity().isChangingConfigurations) {
            chapterKey?.let { ChapterEntityCache.remove(it) }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view, and resetting the flag makes the next view bind
        // its listeners again.
        binding = null
        listenersBound = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        saveLastPosition()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until questions have loaded, since there is no current question before that.
        if (questionIds.isNotEmpty()) {
            updateFavoriteUi()
        }
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        // 路由参数 targetDate
        targetDate?.let { dateStr ->
            runCatching { LocalDate.parse(dateStr) }.getOrNull()?.let { practiceDate = it }
        }
        // Only today is allowed. A valid route date for any other day shows a toast and pops back
        // before anything is loaded.
        if (practiceDate != LocalDate.now()) {
            showToast(getString(R.string.wxlt_home_daily_expired))
            router.popBack()
            return
        }
        getBinding().tvTitle.text = getString(R.string.wxlt_daily_practice_title)
        getBinding().ivBack.setOnClickListener { router.popBack() }
        setupButtons()
        loadQuestionsForDateAndShow()
    }


    private fun setupPager() {
        // Backstop for an empty list: the user is taken back instead of seeing an empty pager.
        if (questionIds.isEmpty()) {
            router.popBack()
            return
        }
        // Captured once. Every page gets the same cache key and date string.
        val key = chapterKey ?: ""
        val datePass = practiceDate.toString()

        getBinding().viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = questionIds.size
            override fun createFragment(position: Int): WxltExerciseStubFragment {
                val qid = questionIds[position]
                return WxltExerciseStubFragment.newInstance(qid, key, datePass, databaseName, subjectId)
            }
        }
        // Keeps many neighbouring pages alive, so stubs and their state are not rebuilt while
        // swiping through the set.
        getBinding().viewPager2.offscreenPageLimit = 30
        // The pager's first child is its internal RecyclerView. Turning off its overscroll removes
        // the edge glow.
        getBinding().viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        refreshProgressText()
        updateFavoriteUi()
        refreshTypeLabel()
        // The label refreshes before the types are cached, so it starts hidden and appears once
        // the preload finishes.
        preloadQuestionTypesIfNeed()
    }

    override fun moveToNext() {
        // Stops at the last page. The nav buttons are refreshed even when no move happens.
        if (getCurrentPosition() < questionIds.size - 1) {
            getBinding().viewPager2.setCurrentItem(getCurrentPosition() + 1, true)
        }
        updateNavButtons()
    }

    /**
     * The previous button is hidden on the first page and the next button on the last. With one
     * question, both are hidden.
     */
    override fun updateNavButtons() {
        getBinding().btnPreQuestion.visibility = if (getCurrentPosition() > 0) View.VISIBLE else View.INVISIBLE
        getBinding().btnNextQuestion.visibility =
            if (getCurrentPosition() < questionIds.size - 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A set, so a repeated report for the same question counts once.
     */
    private val answeredIds = mutableSetOf<Int>()

    override fun submitAnswer(
        examSubjectId: Int,
        subjectId: Int,
        chapterId: Int,
        questionId: Int,
        answer: String,
        correctCount: Int,
    ) {
        // Forwards the answer unchanged to the activity-scoped view model.
        questionViewModel.answerQuestion(examSubjectId, subjectId, chapterId, questionId, answer, correctCount)
    }

    override fun onFavoriteChanged(favoriteQuestionId: Int, favorite: Int) {
        questionViewModel.favoriteQuestion(favoriteQuestionId, favorite)
    }

    /**
     * Ids of 0 or below are not counted. Once the set reaches the number of questions, including
     * ones answered earlier today, the practice is finished.
     */
    override fun onQuestionAnswered(questionId: Int) {
        if (questionId > 0) {
            answeredIds.add(questionId)
        }
        updateNavButtons()
        if (answeredIds.size >= questionIds.size) {
            onAllQuestionsAnswered()
        }
    }

    /** 全部题目作答完毕：返回并跳转 */
    private fun onAllQuestionsAnswered() {
        // Leaves this screen first, then pushes the route named by the decoded string.
        router.popBack()
        router.pushFragment(CryptoUtil.decodeBase64Xor("", ""))
    }

    private fun showJumpDialog() {
        // The dialog opens at once with every number unmarked. Correctness colours arrive later
        // from the coroutine below.
        val dialog = AlertDialog.Builder(requireContext()).create()
        val answerMap = HashMap<Int, Boolean?>()

        val recyclerView = RecyclerView(requireContext()).apply {
            // Five numbers per row, so ten questions take two rows.
            layoutManager = GridLayoutManager(context, 5)
            setPadding(
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_16)
            )
            clipToPadding = false
        }
        val itemSpacing = recyclerView.resources.getDimensionPixelSize(R.dimen.dp_8)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Half the spacing on every side gives a full spacing between neighbouring items.
                val half = itemSpacing / 2
                outRect.set(half, half, half, half)
            }
        })

        val adapter = object : RecyclerView.Adapter<ExerciseJumpViewHolder>() {
            override fun getItemCount(): Int = questionIds.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseJumpViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wxlt_item_exam_generate, parent, false)
                return ExerciseJumpViewHolder(view)
            }

            override fun onBindViewHolder(holder: ExerciseJumpViewHolder, position: Int) {
                val qid = questionIds.getOrNull(position) ?: 0
                holder.bind(
                    text = (position + 1).toString(),
                    isCurrent = position == getCurrentPosition(),
                    isCorrect = answerMap[qid],
                ) {
                    getBinding().viewPager2.setCurrentItem(position, false)
                    dialog.dismiss()
                }
            }
        }
        recyclerView.adapter = adapter
        dialog.setView(recyclerView)
        dialog.show()

        // 异步加载每道题的对错状态
        if (questionIds.isEmpty()) return
        val dateStr = practiceDate.toString()
        val dbName = databaseName
        val sid = subjectId
        // Without a date, a database name or a positive subject id, the lookup is skipped and
        // items stay unmarked.
        if (dateStr.isBlank() || dbName.isBlank() || sid <= 0) return
        // Reads stored answers off the main thread. A question with no stored answer maps to null
        // and stays unmarked.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val resultMap = HashMap<Int, Boolean?>()
            questionIds.forEach { qid ->
                val answer = WxltDailyAnswerStore.get(sid, dbName, dateStr, qid)
                resultMap[qid] = answer?.isCorrect
            }
            withContext(Dispatchers.Main) {
                // answerMap is changed only on the main thread, then the whole grid is rebound.
                answerMap.putAll(resultMap)
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * One number cell in the jump grid.
     */
    class ExerciseJumpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)
        fun bind(
            text: String,
            isCurrent: Boolean,
            isCorrect: Boolean?,
            onClick: () -> Unit,
        ) {
            val ctx = itemView.context
            tvText.text = text
            // The order decides the style: current first, then correct, then wrong, then
            // unanswered.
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
                    // The background is cleared because cells are recycled and may still carry a
                    // previous style.
                    tvText.background = null
                    tvText.setTextColor(ContextCompat.getColor(ctx, android.R.color.black))
                }
            }
            itemView.setOnClickListener { onClick() }
        }
    }

    /**
     * Gives outside code, such as the favorite-update functions, access to the private favorite
     * flag, icon refresh and current question id.
     */
    companion object {
        fun setQuestionFavorited(fragment: WxltDailyPracticeFragment, favorited: Boolean) {
            fragment.questionFavorited = favorited
        }

        fun refreshFavoriteIconOf(fragment: WxltDailyPracticeFragment) = fragment.refreshFavoriteIcon()

        fun currentQuestionIdOf(fragment: WxltDailyPracticeFragment): Int = fragment.getCurrentQuestionId()
    }
}
