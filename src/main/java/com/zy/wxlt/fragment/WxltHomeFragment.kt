/*
 * Runs the exam home screen. It picks the exam subject, works out which question database file to
 * read, and fills the subject cards, the daily-practice card, the wrong-answer count and the
 * study-plan section from that database and the user-progress database. Loads run as coroutines in
 * viewLifecycleOwner.lifecycleScope. They query on Dispatchers.IO, then write the shared fields
 * categories, currentCategory and chapters before touching views. Until the login resource zip is
 * ready, showInitIfNeeded hides the chapter card and starts a two-stage resource download whose
 * success calls reloadHome(true). applySubject is where a subject switch happens: it saves the
 * subject id and database file name, then reloads every section.
 */
package com.zy.wxlt.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.room.InvalidationTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltHomeChapterProgress
import com.zy.wxlt.database.WxltAppDatabase
import com.zy.wxlt.databinding.WxltFragmentHomeBinding
import com.zy.wxlt.dialog.WxltCreatePlanDialog
import com.zy.wxlt.dialog.WxltInitResourceDialog
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.WxltExamRuleEntity
import com.zy.wxlt.entity.WxltSubSubjectEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.eventbus.WxltHomeExamSubjectChangedEvent
import com.zy.wxlt.manager.WxltUserManager
import com.zy.wxlt.utils.WxltCategoryFetchResult
import com.zy.wxlt.utils.WxltDailyAnswerStore
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltInitResult
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltTimeUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import com.zy.wxlt.view.WxltGradientRingProgressView
import com.zy.wxlt.view.WxltHomePlanSectionHelper
import com.zy.wxlt.viewmodel.WxltQuestionViewModel
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.helper.ChapterEntityCache
import app.favorites.ChapterProgressSummary
import app.codec.XorCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlin.random.Random

/**
 * Marked as needing API level O (26), the level at which java.time, used here for LocalDate, is
 * part of the Android platform. The route annotation lets other screens open this one by path.
 */
@Route(path = "/module_flavors/home")
@RequiresApi(Build.VERSION_CODES.O)
class WxltHomeFragment : WxltBaseFragment() {

    /**
     * Set in onCreateView. Any access before that throws UninitializedPropertyAccessException. It
     * is internal so other code in the module can reach the views.
     */
    internal lateinit var binding: WxltFragmentHomeBinding
    /**
     * Scoped to this fragment, so it outlives view recreation. It delivers exam rules for the
     * subject passed to loadExamRules.
     */
    private val questionViewModel: WxltQuestionViewModel by viewModels()
    /**
     * Non-null only while the resource-init dialog is open. It is cleared on success, when the
     * user exits and in onDestroyView.
     */
    private var initDialog: WxltInitResourceDialog? = null
    /**
     * True while a resource download is running. It stops repeated showInitIfNeeded calls from
     * opening a second dialog, unless the retry path passes force = true.
     */
    private var initLoading: Boolean = false
    /**
     * Created by initPlanSection and set to null in onDestroyView. Calls through ?. after that do
     * nothing.
     */
    private var planSectionHelper: WxltHomePlanSectionHelper? = null
    /**
     * The subject last passed to applySubject. It stays null if the subject list was empty. An id
     * of 31 switches the card labels and keywords in bindSubjectCards.
     */
    private var currentSubject: WxltSubSubjectEntity? = null

    private var examRules: List<WxltExamRuleEntity> = emptyList()
    /**
     * Visible top-level categories of the current question database, as last loaded by
     * refreshChapterSectionFromCurrentDb. An empty list makes refreshChapterSectionAfterReturn
     * fall back to a full reload.
     */
    private var categories: List<WxltCategories> = emptyList()
    /**
     * Chapter rows from the last load that still matched currentCategory when it finished.
     */
    internal var chapters: List<ChapterProgressSummary> = emptyList()
    /**
     * Non-null exactly while the observer is registered on the user-progress database.
     * observeUserProgressDb uses this to avoid registering twice.
     */
    private var userProgressObserver: InvalidationTracker.Observer? = null
    /**
     * The selected category. Each async chapter load compares its id with this field at the end
     * and drops its result if the selection changed meanwhile.
     */
    private var currentCategory: WxltCategories? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = WxltFragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The view model is observed before initViews. initViews calls restoreExamSubject, which asks
     * for exam rules, so the observer must be in place first. showInitIfNeeded runs last because
     * it either reloads views that must already be bound or starts the init dialog.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        observeQuestionViewModel()
        initViews()
        initHeaderActions()
        observeUserProgressDb()
        showInitIfNeeded()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        refreshOnShow()
    }

    override fun onFragmentResumed() {
        super.onFragmentResumed()
        refreshOnShow()
    }

    /**
     * Resetting initLoading lets a later view start the resource download again.
     * dismissAllowingStateLoss is used because this can run after the state is saved, when a plain
     * dismiss would throw.
     */
    override fun onDestroyView() {
        initLoading = false
        initDialog?.dismissAllowingStateLoss()
        initDialog = null
        planSectionHelper = null
        val observer = userProgressObserver
        if (observer != null) {
            try {
                // Any failure while unregistering is swallowed so that destroying the view always
                // reaches super.onDestroyView.
                WxltUserProgressDbManager.db.invalidationTracker.removeObserver(observer)
            } catch (_: Throwable) {
            }
        }
        userProgressObserver = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onFragmentVisible, onFragmentResumed and onResume each call refreshOnShow, so when more
        // than one fires, the same refresh runs again.
        refreshOnShow()
    }

    private fun initViews() {
        // Must come first. It saves the subject id and preferred database name, and the later
        // bindings read both back through currentDbName and getHomeExamSubjectId.
        restoreExamSubject()
        initQuickActions()
        initFootprints()
        bindDailyPracticeCard()
        initPlanSection()
    }

    private fun initFootprints() {
        // The three entries work the same way: each pushes its route inside runGuarded, so the
        // login check runs first. The wrong-answer count is then loaded by updateFootprints.
        binding.footprintCollect.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }
        binding.footprintExam.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }
        binding.footprintWrong.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }
        updateFootprints()
    }

    private fun initHeaderActions() {
        // tvPlanTitle2 both shows the plan progress written by the plan helper and opens the
        // create-plan dialog.
        binding.ivChangeSubject.setOnClickListener {
            onSwitchSubjectClick()
        }
        binding.tvPlanTitle2.setOnClickListener {
            showCreatePlanDialog()
        }
    }

    /**
     * Once the resource zip is ready, only the chapter section is refreshed, cheaply, from cached
     * categories. Otherwise the init flow starts. The daily card, the footprints and the plan
     * section are refreshed in both cases.
     */
    private fun refreshOnShow() {
        if (WxltSpUtils.isLoginInitZipReady()) {
            refreshChapterSectionAfterReturn()
        } else {
            showInitIfNeeded()
        }
        bindDailyPracticeCard()
        updateFootprints()
        planSectionHelper?.refresh()
    }

    /**
     * Normalises the stored preferred file name. Every caller treats an empty result as meaning
     * there is no database to read.
     */
    private fun currentDbName(): String =
        WxltQuestionDbFileResolver.normalizeStoredPreferredName(
            requireContext(),
            WxltSpUtils.getPreferredQuestionDbFileName()
        )

    /**
     * A lighter refresh for coming back to the screen. It reuses the cached categories and reloads
     * only the chapter rows of the restored category. It falls back to the full reload when there
     * are no categories or no category can be chosen.
     */
    private fun refreshChapterSectionAfterReturn() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!WxltSpUtils.isLoginInitZipReady()) return@launch
            val dbName = currentDbName()
            if (dbName.isEmpty()) return@launch
            // If the database cannot be opened, this ends silently and the chapter section keeps
            // what it showed before.
            val db = WxltDatabaseManager.getDb(dbName) ?: return@launch

            if (categories.isEmpty()) {
                // resetChapter is false, so the full reload still honours the saved last chapter.
                refreshChapterSectionFromCurrentDb(false)
                return@launch
            }

            // The saved last chapter, which openChapter sets, takes over as the selection before
            // its rows are loaded.
            restoreLastCategory()
            val category = currentCategory
            if (category == null) {
                refreshChapterSectionFromCurrentDb(false)
                return@launch
            }
            val categoryDao = db.getCategoriesDao()
            val loadedChapters = withContext(Dispatchers.IO) {
                loadChapterRows(db, categoryDao, category)
            }
            // The selected category may have changed while loading
            if (currentCategory?.id != category.id) {
                return@launch
            }
            chapters = loadedChapters
            renderChapters(loadedChapters)
            // The card is shown only after the rows are rendered.
            hideChapterCard(false)
        }
    }

    /**
     * A Fisher–Yates shuffle driven by Random(seed), so the same ids and seed always give the same
     * order. Each index i, from the last down to 1, swaps with a j in 0..i. For example, ids [4,
     * 7, 9] with count 10 return all three, in an order fixed by the seed. An empty list or a
     * count of 0 or less returns an empty list.
     */
    private fun shuffleAndTake(questionIds: List<Int>, count: Int, seed: Int): List<Int> {
        if (questionIds.isEmpty() || count <= 0) return emptyList()
        val random = Random(seed)
        val mutable = questionIds.toMutableList()
        for (i in mutable.size - 1 downTo 1) {
            val j = random.nextInt(i + 1)
            val tmp = mutable[i]
            mutable[i] = mutable[j]
            mutable[j] = tmp
        }
        return mutable.take(minOf(count, mutable.size))
    }

    /**
     * Reads the subject id and database name, computes the day's question ids off the main thread,
     * and resolves the stored daily record keyed by subject, file, date and ids. The result is
     * bound as a single-item list. When there is no database, the ids are empty but resolve still
     * runs and the card is still bound.
     */
    internal fun bindDailyPracticeCard() {
        viewLifecycleOwner.lifecycleScope.launch {
            val dbName = currentDbName()
            val subjectId = WxltSpUtils.getHomeExamSubjectId()
            val db = if (dbName.isNotEmpty()) WxltDatabaseManager.getDb(dbName) else null
            // Uses the device's default time zone. LocalDate.toString gives ISO yyyy-MM-dd, so the
            // date key changes at local midnight.
            val today = LocalDate.now()
            val questionIds = withContext(Dispatchers.IO) {
                if (db == null) emptyList() else getDailyQuestionIds(db, today, subjectId, dbName)
            }
            val resolvedRecord = WxltDailyAnswerStore.resolve(
                subjectId = subjectId,
                dbName = dbName,
                dateKey = today.toString(),
                questionIds = questionIds
            )
            withContext(Dispatchers.Main) {
                // The coroutine can finish after the fragment is detached. This check skips
                // binding in that case.
                if (isAdded) {
                    bindDailyRecords(listOf(resolvedRecord))
                }
            }
        }
    }

    // Picks the day's questions: a seeded shuffle of all question ids under the depth-4 chapters
    internal suspend fun getDailyQuestionIds(db: WxltAppDatabase, today: LocalDate, subjectId: Int, dbName: String): List<Int> {
        val categoryDao = db.getCategoriesDao()
        val questionDao = db.getQuestionCategoryDao()

        // Chapter ids are collected across every visible category, not only the selected one.
        val chapterIds: List<Int> = categoryDao.filterVisibleCategories()
            .flatMap { category ->
                categoryDao.getChildCategories(4, category.id).mapNotNull { it.id }
            }

        // distinct() on the chapter ids avoids querying a chapter twice. The second distinct()
        // removes question ids that appear in several chapters, so one question cannot take two of
        // the ten slots or weigh the shuffle.
        val allQuestionIds: List<Int> = chapterIds.distinct().flatMap { id ->
            questionDao.findQuestionIdsByCategoryId(id)
        }

        // The seed depends on the date, the subject and the file. Every call on the same day for
        // the same subject and file therefore picks the same ten ids, and the pick changes the
        // next day or after a subject or file switch.
        val seed = WxltDailyAnswerStore.seedForDate(today, subjectId, dbName)
        // Returns up to ten ids, and fewer when the pool is smaller.
        return shuffleAndTake(allQuestionIds.distinct(), 10, seed)
    }

    /**
     * Registers a Room InvalidationTracker observer for two tables of the user-progress database,
     * built with this fragment. The early return keeps a second call from adding a duplicate.
     * onDestroyView removes it.
     */
    private fun observeUserProgressDb() {
        if (userProgressObserver != null) return
        val db = WxltUserProgressDbManager.db
        val tables = arrayOf(
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", "")
        )
        val observer = UserProgressDbObserver(this, tables)
        db.invalidationTracker.addObserver(observer)
        userProgressObserver = observer
    }

    /**
     * Full reload of the chapter section. It loads visible categories, fills the subject cards,
     * chooses the selected category and then loads its chapter rows. Every early exit clears
     * categories, currentCategory and chapters and renders an empty list, so data from a previous
     * subject or file cannot linger.
     */
    private fun refreshChapterSectionFromCurrentDb(resetChapter: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!WxltSpUtils.isLoginInitZipReady()) {
                // When the zip is not ready, the card stays hidden, because the init flow owns the
                // screen. A missing name or database instead shows the card empty.
                categories = emptyList()
                currentCategory = null
                chapters = emptyList()
                renderChapters(emptyList())
                hideChapterCard(true)
                return@launch
            }
            // The card is hidden while loading. It is shown again when the chapters load or when
            // either empty branch below runs.
            hideChapterCard(true)
            val dbName = currentDbName()
            if (dbName.isEmpty()) {
                categories = emptyList()
                currentCategory = null
                chapters = emptyList()
                renderChapters(emptyList())
                hideChapterCard(false)
                return@launch
            }

            val db = WxltDatabaseManager.getDb(dbName)
            if (db == null) {
                categories = emptyList()
                currentCategory = null
                chapters = emptyList()
                renderChapters(emptyList())
                hideChapterCard(false)
                return@launch
            }
            val categoryDao = db.getCategoriesDao()
            val loadedCategories = withContext(Dispatchers.IO) {
                categoryDao.filterVisibleCategories()
            }
            categories = loadedCategories
            // This suspends until both cards have their question counts, before the selected
            // category is chosen.
            bindSubjectCards(db)
            val lastIndex = findLastChapterIndex(loadedCategories, resetChapter)
            // getOrNull covers an empty category list, for which findLastChapterIndex returns 0.
            currentCategory = loadedCategories.getOrNull(lastIndex)
            if (currentCategory == null) {
                chapters = emptyList()
                renderChapters(emptyList())
                hideChapterCard(false)
            } else {
                loadChaptersForCurrentSubject()
            }
        }
    }

    /**
     * A reset or an empty list gives 0. Otherwise the target is the saved last chapter's category
     * id, or the in-memory selection only when nothing is saved. For categories with ids [5, 8,
     * 9], a saved pair (8, 42) gives index 1. A saved category 7 gives 0, because the elvis
     * operator falls back only when no pair is saved, not when the id is missing.
     */
    private fun findLastChapterIndex(categories: List<WxltCategories>, resetChapter: Boolean): Int {
        if (categories.isEmpty()) return 0
        if (resetChapter) return 0
        val lastHomeChapter = WxltSpUtils.getHomeLastChapter(WxltSpUtils.getHomeExamSubjectId())
        val targetCategoryId = lastHomeChapter?.first ?: currentCategory?.id
        if (targetCategoryId != null) {
            val index = categories.indexOfFirst { it.id == targetCategoryId }
            if (index >= 0) return index
        }
        return 0
    }

    internal fun renderChapters(list: List<ChapterProgressSummary>) {
        bindChapterList(list)
    }

    /**
     * Fills the two subject cards. Each card takes the first category whose name contains its
     * keyword, and otherwise the first or second visible category. Each card's question count is
     * awaited in turn, and the text views update on the main thread between the IO queries.
     */
    private suspend fun bindSubjectCards(db: WxltAppDatabase) {
        val topTwo = categories.take(2)
        val categoryDao = db.getCategoriesDao()
        val questionDao = db.getQuestionCategoryDao()

        // Null names count as empty, and names are trimmed. Matching is a substring test, so the
        // first category in list order that matches wins.
        fun findByName(keyword: String): WxltCategories? =
            categories.firstOrNull { category ->
                val categoryName = category.name?.trim() ?: ""
                categoryName.contains(keyword)
            }

        // Hides the card when no category was found. The count is the summed sizes of the id lists
        // of the category's depth-3 children, so a question filed under two children counts twice.
        // For example, children with 120 and 80 ids show "200".
        suspend fun bindOne(
            card: View,
            nameView: TextView,
            countView: TextView,
            category: WxltCategories?,
            title: String,
            categoryIndex: Int
        ) {
            if (category == null) {
                card.visibility = View.GONE
                return
            }
            card.visibility = View.VISIBLE
            nameView.text = title
            val total = withContext(Dispatchers.IO) {
                categoryDao.getChildCategories(3, category.id).sumOf { child ->
                    questionDao.findQuestionIdsByCategoryId(child.id).size
                }
            }
            countView.text = "$total"
            card.setOnClickListener {
                // The selection is saved before the login guard, so it holds even if the route is
                // not pushed.
                currentCategory = category
                runGuarded {
                    router.pushFragment(
                        XorCipher.decodeBase64Xor("", ""),
                        mapOf(XorCipher.decodeBase64Xor("", "") to categoryIndex)
                    )
                }
            }
        }

        // Subject 31 uses its own card labels and lookup keywords
        val isSecondSubject = currentSubject?.id == 31
        val firstTitle = XorCipher.decodeBase64Xor("", "")
        val secondTitle = if (isSecondSubject) {
            XorCipher.decodeBase64Xor("", "")
        } else {
            XorCipher.decodeBase64Xor("", "")
        }
        val firstKeyword = XorCipher.decodeBase64Xor("", "")
        val secondKeyword = if (isSecondSubject) {
            XorCipher.decodeBase64Xor("", "")
        } else {
            XorCipher.decodeBase64Xor("", "")
        }
        val firstCategory = findByName(firstKeyword) ?: topTwo.getOrNull(0)
        val secondCategory = findByName(secondKeyword) ?: topTwo.getOrNull(1)
        // indexOfFirst gives -1 when the category is null. It becomes 0, and the card is hidden in
        // that case anyway.
        val firstIndex = categories.indexOfFirst { it.id == firstCategory?.id }.coerceAtLeast(0)
        val secondIndex = categories.indexOfFirst { it.id == secondCategory?.id }.coerceAtLeast(0)

        bindOne(binding.cardChapter, binding.tvChapterTitle, binding.tvChapterStats, firstCategory, firstTitle, firstIndex)
        bindOne(binding.cardChapter2, binding.tvChapterTitle2, binding.tvChapterStats2, secondCategory, secondTitle, secondIndex)

        binding.tvChapterDesc1.text = XorCipher.decodeBase64Xor("", "")
        val features = listOf(
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", "")
        )
        // getOrNull with a fallback to "" keeps each tag view bound even if the list were shorter
        // than five.
        binding.tvChapterTag11.text = features.getOrNull(0) ?: ""
        binding.tvChapterTag12.text = features.getOrNull(1) ?: ""
        binding.tvChapterTag13.text = features.getOrNull(2) ?: ""
        binding.tvChapterTag14.text = features.getOrNull(3) ?: ""
        binding.tvChapterTag15.text = features.getOrNull(4) ?: ""

        val tagTitle: String
        val tags: List<String>
        if (isSecondSubject) {
            tagTitle = XorCipher.decodeBase64Xor("", "")
            tags = listOf(
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", "")
            )
        } else {
            tagTitle = XorCipher.decodeBase64Xor("", "")
            tags = listOf(
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", ""),
                XorCipher.decodeBase64Xor("", "")
            )
        }
        binding.tvChapterDesc2.text = tagTitle
        binding.tvChapterTag21.text = tags.getOrNull(0) ?: ""
        binding.tvChapterTag22.text = tags.getOrNull(1) ?: ""
        binding.tvChapterTag23.text = tags.getOrNull(2) ?: ""
        binding.tvChapterTag24.text = tags.getOrNull(3) ?: ""
    }

    /**
     * Captures the selected category when the coroutine starts. If the name or database is
     * missing, it only shows the card and leaves chapters unchanged. Rows that finish after the
     * selection moved are dropped.
     */
    private fun loadChaptersForCurrentSubject() {
        val category = currentCategory ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val dbName = currentDbName()
            if (dbName.isEmpty()) {
                hideChapterCard(false)
                return@launch
            }
            val db = WxltDatabaseManager.getDb(dbName)
            if (db == null) {
                hideChapterCard(false)
                return@launch
            }

            val categoryDao = db.getCategoriesDao()
            val loadedChapters = withContext(Dispatchers.IO) {
                loadChapterRows(db, categoryDao, category)
            }

            if (currentCategory?.id != category.id) {
                return@launch
            }

            chapters = loadedChapters
            renderChapters(loadedChapters)
            hideChapterCard(false)
        }
    }

    /**
     * Preference order is the saved subject id, then id 30, then the first subject. An empty
     * subject list returns early without applying anything, so currentSubject stays null.
     */
    private fun restoreExamSubject() {
        val subjects = WxltSubSubjectEntityUtil.getData()
        if (subjects.isEmpty()) return
        val savedId = WxltSpUtils.getHomeExamSubjectId()
        val subject = subjects.firstOrNull { it.id == savedId }
            ?: subjects.firstOrNull { it.id == 30 }
            ?: subjects.first()
        applySubject(subject)
    }

    /**
     * Switches subject. The subject id is saved before the preferred file name because the later
     * loads read both from preferences. The chapter reload uses reset = true, so the selection
     * starts at the first category.
     */
    private fun applySubject(subject: WxltSubSubjectEntity) {
        currentSubject = subject
        examRules = emptyList()
        WxltSpUtils.setHomeExamSubjectId(subject.id)
        val targetDbName = WxltQuestionDbFileResolver.preferredDbFileName(requireContext(), subject)
        WxltSpUtils.setPreferredQuestionDbFileName(
            if (targetDbName.isEmpty()) {
                WxltQuestionDbFileResolver.zipUrlOrPathToDbFileNameGuess(subject.url)
            } else {
                targetDbName
            }
        )
        binding.tvTitleExam.text = WxltSubSubjectEntityUtil.displayName(subject.id)
        // A placeholder countdown that stays until onExamRulesChanged puts in the real day value.
        binding.tvWelcome.text = buildCountdownSpan(XorCipher.decodeBase64Xor("", ""))
        refreshChapterSectionFromCurrentDb(true)
        updateFootprints()
        bindDailyPracticeCard()
        questionViewModel.loadExamRules(subject.id)
        // Broadcasts that the home exam subject changed, after every section has started
        // reloading.
        WxltHomeExamSubjectChangedEvent.postValue(true)
    }

    private fun syncCurrentCategory() {
        if (categories.size <= 1) return

        val currentId = currentCategory?.id
        val currentIndex = categories.indexOfFirst { it.id == currentId }.coerceAtLeast(0)
        val nextIndex = (currentIndex + 1) % categories.size
        val nextCategory = categories[nextIndex]

        if (currentCategory?.id == nextCategory.id) return
        currentCategory = nextCategory
        loadChaptersForCurrentSubject()
    }

    /**
     * The three quick actions are bound the same way: icon, title, subtitle, tag, and a click that
     * pushes a route behind the login guard.
     */
    private fun initQuickActions() {
        binding.actionMockBinding.icon.setImageResource(R.drawable.wxlt_home_top34)
        binding.actionMockBinding.title.text = getString(R.string.wxlt_simulate_exam)
        binding.actionMockBinding.subtitle.text = getString(R.string.wxlt_home_mock_subtitle)
        binding.actionMockBinding.tag.text = XorCipher.decodeBase64Xor("", "")
        binding.actionMockBinding.root.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }

        binding.actionMust500Binding.icon.setImageResource(R.drawable.wxlt_home_top33)
        binding.actionMust500Binding.title.text = getString(R.string.wxlt_home_must500_title)
        binding.actionMust500Binding.subtitle.text = getString(R.string.wxlt_home_must500_subtitle)
        binding.actionMust500Binding.tag.text = XorCipher.decodeBase64Xor("", "")
        binding.actionMust500Binding.root.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }

        binding.actionYearsBinding.icon.setImageResource(R.drawable.wxlt_home_top41)
        binding.actionYearsBinding.title.text = getString(R.string.wxlt_previous_exam_title)
        binding.actionYearsBinding.subtitle.text = getString(R.string.wxlt_home_years_subtitle)
        binding.actionYearsBinding.tag.text = XorCipher.decodeBase64Xor("", "")
        binding.actionYearsBinding.root.setOnClickListener {
            runGuarded {
                router.pushFragment(XorCipher.decodeBase64Xor("", ""))
            }
        }
    }

    private fun observeQuestionViewModel() {
        // Observed with the fragment itself as LifecycleOwner, not viewLifecycleOwner. The
        // observer stays until the fragment is destroyed, not just its view.
        questionViewModel.examRules.observe(this) { rules ->
            onExamRulesChanged(rules)
        }
    }

    /**
     * Only the last rule's exam date sets the countdown. The chapter section then reloads without
     * a reset, so the saved last chapter is kept.
     */
    private fun onExamRulesChanged(rules: List<WxltExamRuleEntity>) {
        examRules = rules
        val examDate = rules.lastOrNull()?.exam_date
        val day = WxltTimeUtils.getDay(examDate)
        binding.tvWelcome.text = buildCountdownSpan(day.toString())
        refreshChapterSectionFromCurrentDb(false)
    }

    private fun formatProgressText(current: Int, total: Int): SpannableString {
        return SpannableString("$current${XorCipher.decodeBase64Xor("", "")}$total")
    }

    /**
     * Styles only the day value: colour, 20dp size (the true argument means dip) and bold. The
     * span runs from prefix.length to prefix.length + day.length. With a four-character prefix and
     * day "35", it covers indexes 4 up to 6, not including 6. Color.parseColor throws
     * IllegalArgumentException on a string that is not a colour.
     */
    private fun buildCountdownSpan(day: String): SpannableString {
        val prefix = XorCipher.decodeBase64Xor("", "")
        val suffix = XorCipher.decodeBase64Xor("", "")
        val rawText = prefix + day + suffix
        val spannable = SpannableString(rawText)
        val start = prefix.length
        val end = start + day.length

        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(XorCipher.decodeBase64Xor("", ""))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            AbsoluteSizeSpan(20, true),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * The helper draws the plan into flPlanLayout and reports progress. The listener shows it as
     * text such as "3/10" on the same view that opens the create-plan dialog.
     */
    private fun initPlanSection() {
        planSectionHelper = WxltHomePlanSectionHelper(
            fragment = this,
            container = binding.flPlanLayout,
            progressListener = { current, total ->
                binding.tvPlanTitle2.text = "$current/$total"
            }
        )
    }

    /**
     * The helper's selected date is passed as planId. When the helper is gone, today's ISO date
     * string is used. Once the dialog reports back, the plan section is refreshed.
     */
    private fun showCreatePlanDialog() {
        val initialDate = planSectionHelper?.getSelectedDate() ?: LocalDate.now().toString()
        WxltCreatePlanDialog.newInstance(childFragmentManager, planId = initialDate) {
            planSectionHelper?.refresh()
        }
    }

    private fun findChapterCard(): View = binding.root.findViewById<View>(R.id.card_chapter_main)

    private fun getChapterStartButton(): TextView = binding.root.findViewById(R.id.btn_chapter_start)

    private fun getChapterRing(): WxltGradientRingProgressView = binding.root.findViewById(R.id.pb_chapter_ring)

    private fun getChapterRingValue(): TextView = binding.root.findViewById(R.id.tvChapterRingValue)

    /**
     * GONE takes the card out of layout entirely instead of leaving blank space.
     */
    private fun hideChapterCard(hidden: Boolean) {
        findChapterCard().visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * restoreExamSubject already runs applySubject, which starts a chapter reload with reset, the
     * daily card and the footprints. Each of these therefore starts twice per call, and the
     * chapter reload that finishes last sets currentCategory.
     */
    private fun reloadHome(resetChapter: Boolean) {
        restoreExamSubject()
        refreshChapterSectionFromCurrentDb(resetChapter)
        bindDailyPracticeCard()
        updateFootprints()
    }

    /**
     * Two IO stages, fetching categories and then downloading resources, behind a single dialog. A
     * failure at either stage leaves the dialog open with its error for a retry. The retry
     * callback forces a restart even while initLoading is true. The exit callback closes the
     * dialog and shows the chapter card. Success closes the dialog and reloads with the chapter
     * selection reset.
     */
    private fun startInitResourceLoading(force: Boolean = false) {
        if (initLoading && !force) return
        initLoading = true
        val dialog = WxltInitResourceDialog.show(
            fm = childFragmentManager,
            retryCallback = {
                initLoading = false
                startInitResourceLoading(true)
            },
            exitCallback = {
                initLoading = false
                initDialog?.dismissAllowingStateLoss()
                initDialog = null
                hideChapterCard(false)
            }
        )
        initDialog = dialog
        // show can return null, so every later dialog call uses ?.
        dialog?.showLoading(getString(R.string.wxlt_init_loading_categories))
        viewLifecycleOwner.lifecycleScope.launch {
            val fetchResult: WxltCategoryFetchResult = withContext(Dispatchers.IO) { fetchCategoryResult() }
            if (!isAdded) return@launch
            if (!fetchResult.success) {
                initLoading = false
                initDialog?.showError(fetchResult.message ?: getString(R.string.wxlt_init_failed))
                hideChapterCard(false)
                return@launch
            }
            initDialog?.showLoading(getString(R.string.wxlt_init_loading_download))
            val result: WxltInitResult = withContext(Dispatchers.IO) { initResourceLoadingResult(this@WxltHomeFragment, fetchResult) }
            // initLoading is cleared before the isAdded check, so a detached fragment does not
            // keep blocking the next attempt.
            initLoading = false
            if (!isAdded) return@launch
            if (result.success) {
                initDialog?.dismissAllowingStateLoss()
                initDialog = null
                reloadHome(true)
            } else {
                initDialog?.showError(result.message ?: getString(R.string.wxlt_init_failed))
                hideChapterCard(false)
            }
        }
    }

    /**
     * With the zip ready, the screen reloads and keeps the saved chapter selection. Otherwise the
     * card is hidden until the download ends.
     */
    private fun showInitIfNeeded() {
        if (WxltSpUtils.isLoginInitZipReady()) {
            reloadHome(false)
            return
        }
        hideChapterCard(true)
        startInitResourceLoading()
    }

    /**
     * Toggles between the subject with id 30 and the one with id 31, falling back to list
     * positions 0 and 1. For example, 30 goes to 31, and 31 or any other subject goes to the
     * first. Fewer than two subjects does nothing.
     */
    private fun onSwitchSubjectClick() {
        val subjects = WxltSubSubjectEntityUtil.getData()
        if (subjects.size < 2) return
        val first = subjects.firstOrNull { it.id == 30 } ?: subjects[0]
        val second = subjects.firstOrNull { it.id == 31 } ?: subjects[1]
        val current = currentSubject
        applySubject(if (current?.id == first.id) second else first)
    }

    private fun openResumeChapter() {
        val item = chapters.firstOrNull { it.progress == WxltHomeChapterProgress.DOING }
            ?: chapters.firstOrNull { it.progress == WxltHomeChapterProgress.TODO }
            ?: chapters.lastOrNull()
        if (item == null) {
            showToast(XorCipher.decodeBase64Xor("", ""))
            return
        }
        openChapter(item)
    }

    private fun openChapter(item: ChapterProgressSummary) {
        val category = item.subjectId ?: currentCategory?.id ?: return
        val chapter = item.chapterId ?: return

        WxltSpUtils.setHomeLastChapter(WxltSpUtils.getHomeExamSubjectId(), category, chapter)
        val chapterEntity = WxltChapterEntity(
            examSubjectId = WxltSpUtils.getHomeExamSubjectId(),
            subjectId = category,
            chapterId = chapter,
            name = item.title,
            questionIds = ArrayList(item.questionIds)
        )
        val chapterJson = ChapterEntityCache.store(chapterEntity)
        router.pushFragment(
            XorCipher.decodeBase64Xor("", ""),
            mapOf(XorCipher.decodeBase64Xor("", "") to chapterJson)
        )
    }

    /**
     * The saved pair's first value is a category id. It replaces the selection only when that
     * category is still in the loaded list, and otherwise the current selection stays.
     */
    private fun restoreLastCategory() {
        val lastHomeChapter = WxltSpUtils.getHomeLastChapter(WxltSpUtils.getHomeExamSubjectId()) ?: return
        val categoryId = lastHomeChapter.first
        val category = categories.firstOrNull { it.id == categoryId }
        if (category != null) {
            currentCategory = category
        }
    }

    private fun findResumeChapter(
        list: List<ChapterProgressSummary> = chapters
    ): ChapterProgressSummary? {
        if (list.isEmpty()) return null

        val lastHomeChapter =
            WxltSpUtils.getHomeLastChapter(WxltSpUtils.getHomeExamSubjectId())
        if (lastHomeChapter != null) {
            val (categoryId, chapterId) = lastHomeChapter
            if (currentCategory?.id == categoryId) {
                list.firstOrNull { it.chapterId == chapterId }?.let { return it }
            }
        }

        return list.firstOrNull { it.progress == WxltHomeChapterProgress.DOING }
            ?: list.firstOrNull { it.answered > 0 }
    }

    private fun formatExamCountdown(examDate: String?): String {
        if (examDate.isNullOrBlank()) return XorCipher.decodeBase64Xor("", "")

        val targetYear = WxltTimeUtils.getExamTargetYear(examDate)
        return if (targetYear != null) {
            "$targetYear${XorCipher.decodeBase64Xor("", "")}"
        } else {
            XorCipher.decodeBase64Xor("", "")
        }
    }

    private fun bindChapterList(list: List<ChapterProgressSummary>) {}

    /**
     * Counts questions answered wrongly for the current subject in the user-progress database, off
     * the main thread. The view-lifecycle scope cancels this once the view is destroyed.
     */
    internal fun updateFootprints() {
        viewLifecycleOwner.lifecycleScope.launch {
            val subjectId = WxltSpUtils.getHomeExamSubjectId()
            val wrongCount = withContext(Dispatchers.IO) {
                WxltUserProgressDbManager.exerciseAnswerRecordDao().countWrongAnsweredQuestions(subjectId)
            }
            binding.tvSubtitleWrong.text = getString(R.string.wxlt_home_wrong_count, wrongCount)
        }
    }

    /**
     * Only the first record is bound, with today's date, through the two-argument
     * bindDailyPracticeCard. An empty list binds nothing.
     */
    private fun bindDailyRecords(list: List<WxltUserManager.PracticeStats>) {
        list.firstOrNull()?.let { bindDailyPracticeCard(it, LocalDate.now()) }
    }

    // The home entries open only for a logged-in user (login dialog first)
    private fun runGuarded(action: () -> Unit) = runWithLogin(action)
}
