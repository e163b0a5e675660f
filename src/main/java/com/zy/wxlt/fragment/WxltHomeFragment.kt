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
import com.google.lw.lxw.utils.showToast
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
import lib.data.core.dao.filterVisibleCategories
import lib.data.core.json.JsonConverter
import app.favorites.ChapterProgressSummary
import app.codec.XorCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlin.random.Random

@Route(path = "/module_flavors/home")
@RequiresApi(Build.VERSION_CODES.O)
class WxltHomeFragment : WxltBaseFragment() {

    private lateinit var binding: WxltFragmentHomeBinding
    private val questionViewModel: WxltQuestionViewModel by viewModels()
    private var initDialog: WxltInitResourceDialog? = null
    private var initLoading: Boolean = false
    private var planSectionHelper: WxltHomePlanSectionHelper? = null
    private var currentSubject: WxltSubSubjectEntity? = null

    private var examRules: List<WxltExamRuleEntity> = emptyList()
    private var categories: List<WxltCategories> = emptyList()
    private var chapters: List<ChapterProgressSummary> = emptyList()
    private var userProgressObserver: InvalidationTracker.Observer? = null
    private var currentCategory: WxltCategories? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxltFragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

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

    override fun onDestroyView() {
        initLoading = false
        initDialog?.dismissAllowingStateLoss()
        initDialog = null
        planSectionHelper = null
        val observer = userProgressObserver
        if (observer != null) {
            try {
                WxltUserProgressDbManager.getDb().invalidationTracker.removeObserver(observer)
            } catch (_: Throwable) {
            }
        }
        userProgressObserver = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshOnShow()
    }

    private fun initViews() {
        restoreExamSubject()
        initQuickActions()
        initFootprints()
        bindDailyDateStrip()
        initPlanSection()
    }

    private fun initFootprints() {
        binding.footprintCollect.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }
        binding.footprintExam.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }
        binding.footprintPic.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }
        updateFootprints()
    }

    private fun initHeaderActions() {
        binding.tvSwitchExam.setOnClickListener {
            onSwitchSubjectClick()
        }
        binding.tvPlanProgress.setOnClickListener {
            showCreatePlanDialog()
        }
    }

    private fun refreshOnShow() {
        if (WxltSpUtils.isLoginInitZipReady()) {
            refreshChapterSectionAfterReturn()
        } else {
            showInitIfNeeded()
        }
        bindDailyDateStrip()
        updateFootprints()
        planSectionHelper?.refreshPlans()
    }

    private fun currentDbName(): String =
        WxltQuestionDbFileResolver.normalizeStoredPreferredName(
            requireContext(),
            WxltSpUtils.getPreferredQuestionDbFileName()
        )

    private fun refreshChapterSectionAfterReturn() {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!WxltSpUtils.isLoginInitZipReady()) return@launch
            val dbName = currentDbName()
            if (dbName.isEmpty()) return@launch
            val db = WxltDatabaseManager.getDb(dbName) ?: return@launch

            if (categories.isEmpty()) {
                refreshChapterSectionFromCurrentDb(false)
                return@launch
            }

            restoreLastCategory()
            val category = currentCategory
            if (category == null) {
                refreshChapterSectionFromCurrentDb(false)
                return@launch
            }
            val categoryDao = db.getCategoriesDao()
            val loadedChapters = withContext(Dispatchers.IO) {
                categoryDao.let { emptyList<ChapterProgressSummary>() }
            }
            // The selected category may have changed while loading
            if (currentCategory?.id != category.id) {
                return@launch
            }
            chapters = loadedChapters
            renderChapters(loadedChapters)
            hideChapterCard(false)
        }
    }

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

    private fun bindDailyDateStrip() {
        viewLifecycleOwner.lifecycleScope.launch {
            val dbName = currentDbName()
            val subjectId = WxltSpUtils.getHomeExamSubjectId()
            val db = if (dbName.isNotEmpty()) WxltDatabaseManager.getDb(dbName) else null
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
                if (isAdded) {
                    bindDailyRecords(listOf(resolvedRecord))
                }
            }
        }
    }

    // Picks the day's questions: a seeded shuffle of all question ids under the depth-4 chapters
    private suspend fun getDailyQuestionIds(db: WxltAppDatabase, today: LocalDate, subjectId: Int, dbName: String): List<Int> {
        val categoryDao = db.getCategoriesDao()
        val questionDao = db.getQuestionDao()

        val chapterIds: List<Int> = categoryDao.filterVisibleCategories()
            .flatMap { category ->
                categoryDao.getChildCategories(4, category.id).mapNotNull { it.id }
            }

        val allQuestionIds: List<Int> = chapterIds.distinct().flatMap { id ->
            questionDao.findQuestionIdsByCategoryId(id)
        }

        val seed = WxltDailyAnswerStore.seedForDate(today, subjectId, dbName)
        return shuffleAndTake(allQuestionIds.distinct(), 10, seed)
    }

    private fun observeUserProgressDb() {
        if (userProgressObserver != null) return
        val db = WxltUserProgressDbManager.getDb()
        val tables = arrayOf(
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", "")
        )
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: MutableSet<String>) {
                activity?.runOnUiThread {
                    if (isAdded && view != null) {
                        bindDailyDateStrip()
                        updateFootprints()
                    }
                }
            }
        }
        db.invalidationTracker.addObserver(observer)
        userProgressObserver = observer
    }

    private fun refreshChapterSectionFromCurrentDb(resetChapter: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (!WxltSpUtils.isLoginInitZipReady()) {
                categories = emptyList()
                currentCategory = null
                chapters = emptyList()
                renderChapters(emptyList())
                hideChapterCard(true)
                return@launch
            }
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
                categoryDao.getAllCategories()
            }
            categories = loadedCategories
            bindSubjectCards(db)
            val lastIndex = findLastChapterIndex(loadedCategories, resetChapter)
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

    private fun renderChapters(list: List<ChapterProgressSummary>) {
        bindChapterList(list)
    }

    private suspend fun bindSubjectCards(db: WxltAppDatabase) {
        val topTwo = categories.take(2)
        val categoryDao = db.getCategoriesDao()
        val questionDao = db.getQuestionDao()

        fun findByName(keyword: String): WxltCategories? =
            categories.firstOrNull { category ->
                val categoryName = category.name?.trim() ?: ""
                categoryName.contains(keyword)
            }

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
                currentCategory = category
                runGuarded {
                    getRouter().navigate(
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
        val firstIndex = categories.indexOfFirst { it.id == firstCategory?.id }.coerceAtLeast(0)
        val secondIndex = categories.indexOfFirst { it.id == secondCategory?.id }.coerceAtLeast(0)

        bindOne(binding.cardSubject1, binding.tvSubject1Name, binding.tvSubject1Count, firstCategory, firstTitle, firstIndex)
        bindOne(binding.cardSubject2, binding.tvSubject2Name, binding.tvSubject2Count, secondCategory, secondTitle, secondIndex)

        binding.tvFeatureTitle.text = XorCipher.decodeBase64Xor("", "")
        val features = listOf(
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", ""),
            XorCipher.decodeBase64Xor("", "")
        )
        binding.tvFeature1.text = features.getOrNull(0) ?: ""
        binding.tvFeature2.text = features.getOrNull(1) ?: ""
        binding.tvFeature3.text = features.getOrNull(2) ?: ""
        binding.tvFeature4.text = features.getOrNull(3) ?: ""
        binding.tvFeature5.text = features.getOrNull(4) ?: ""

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
        binding.tvTagTitle.text = tagTitle
        binding.tvTag1.text = tags.getOrNull(0) ?: ""
        binding.tvTag2.text = tags.getOrNull(1) ?: ""
        binding.tvTag3.text = tags.getOrNull(2) ?: ""
        binding.tvTag4.text = tags.getOrNull(3) ?: ""
    }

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
                categoryDao.let { emptyList<ChapterProgressSummary>() }
            }

            if (currentCategory?.id != category.id) {
                return@launch
            }

            chapters = loadedChapters
            renderChapters(loadedChapters)
            hideChapterCard(false)
        }
    }

    private fun restoreExamSubject() {
        val subjects = WxltSubSubjectEntityUtil.getData()
        if (subjects.isEmpty()) return
        val savedId = WxltSpUtils.getHomeExamSubjectId()
        val subject = subjects.firstOrNull { it.id == savedId }
            ?: subjects.firstOrNull { it.id == 30 }
            ?: subjects.first()
        applySubject(subject)
    }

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
        binding.tvWelcome.text = buildCountdownSpan(XorCipher.decodeBase64Xor("", ""))
        refreshChapterSectionFromCurrentDb(true)
        updateFootprints()
        bindDailyDateStrip()
        questionViewModel.favoriteQuestion(subject.id)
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

    private fun initQuickActions() {
        binding.actionMock.ivIcon.setImageResource(R.drawable.wxlt_home_top34)
        binding.actionMock.tvTitle.text = getString(R.string.wxlt_simulate_exam)
        binding.actionMock.tvSubtitle.text = getString(R.string.wxlt_home_mock_subtitle)
        binding.actionYears.tvAction.text = XorCipher.decodeBase64Xor("", "")
        binding.actionMock.root.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }

        binding.actionMust500.ivIcon.setImageResource(R.drawable.wxlt_home_top33)
        binding.actionMust500.tvTitle.text = getString(R.string.wxlt_home_must500_title)
        binding.actionMust500.tvSubtitle.text = getString(R.string.wxlt_home_must500_subtitle)
        binding.actionYears.tvAction.text = XorCipher.decodeBase64Xor("", "")
        binding.actionMust500.root.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }

        binding.actionYears.ivIcon.setImageResource(R.drawable.wxlt_home_top41)
        binding.actionYears.tvTitle.text = getString(R.string.wxlt_previous_exam_title)
        binding.actionYears.tvSubtitle.text = getString(R.string.wxlt_home_years_subtitle)
        binding.actionYears.tvAction.text = XorCipher.decodeBase64Xor("", "")
        binding.actionYears.root.setOnClickListener {
            runGuarded {
                getRouter().navigate(XorCipher.decodeBase64Xor("", ""))
            }
        }
    }

    private fun observeQuestionViewModel() {
        questionViewModel.getExamRules().observe(this) { rules ->
            onExamRulesChanged(rules)
        }
    }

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

    private fun initPlanSection() {
        planSectionHelper = WxltHomePlanSectionHelper(
            fragment = this,
            container = binding.flPlanLayout,
            onProgressUpdate = { current, total ->
                binding.tvPlanProgress.text = "$current/$total"
            }
        )
    }

    private fun showCreatePlanDialog() {
        val initialDate = planSectionHelper?.getSelectedDate() ?: LocalDate.now().toString()
        WxltCreatePlanDialog.newInstance(childFragmentManager, initialDate = initialDate) {
            planSectionHelper?.refreshPlans()
        }
    }

    private fun findChapterCard(): View = binding.root.findViewById<View>(R.id.card_chapter_main)

    private fun getChapterStartButton(): TextView = binding.root.findViewById(R.id.btn_chapter_start)

    private fun getChapterRing(): WxltGradientRingProgressView = binding.root.findViewById(R.id.pb_chapter_ring)

    private fun getChapterRingValue(): TextView = binding.root.findViewById(R.id.tvChapterRingValue)

    private fun hideChapterCard(hidden: Boolean) {
        findChapterCard().visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun reloadHome(resetChapter: Boolean) {
        restoreExamSubject()
        refreshChapterSectionFromCurrentDb(resetChapter)
        bindDailyDateStrip()
        updateFootprints()
    }

    private fun startInitResourceLoading(force: Boolean = false) {
        if (initLoading && !force) return
        initLoading = true
        val dialog = WxltInitResourceDialog.show(
            fm = childFragmentManager,
            onRetry = {
                initLoading = false
                startInitResourceLoading(true)
            },
            onCancel = {
                initLoading = false
                initDialog?.dismissAllowingStateLoss()
                initDialog = null
                hideChapterCard(false)
            }
        )
        initDialog = dialog
        dialog?.showLoading(getString(R.string.wxlt_init_loading_categories))
        viewLifecycleOwner.lifecycleScope.launch {
            val fetchResult: WxltCategoryFetchResult = withContext(Dispatchers.IO) { WxltUserManager.fetchCategories() }
            if (!isAdded) return@launch
            if (!fetchResult.success) {
                initLoading = false
                initDialog?.showError(fetchResult.message ?: getString(R.string.wxlt_init_failed))
                hideChapterCard(false)
                return@launch
            }
            initDialog?.showLoading(getString(R.string.wxlt_init_loading_download))
            val result: WxltInitResult = withContext(Dispatchers.IO) { WxltUserManager.initResources(fetchResult) }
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

    private fun showInitIfNeeded() {
        if (WxltSpUtils.isLoginInitZipReady()) {
            reloadHome(false)
            return
        }
        hideChapterCard(true)
        startInitResourceLoading()
    }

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
            subjectId = WxltSpUtils.getHomeExamSubjectId(),
            categoryId = category,
            chapterId = chapter,
            chapterName = item.title,
            questionList = ArrayList(item.questionIds)
        )
        val chapterJson = JsonConverter.toJson(chapterEntity)
        getRouter().navigate(
            XorCipher.decodeBase64Xor("", ""),
            mapOf(XorCipher.decodeBase64Xor("", "") to chapterJson)
        )
    }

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

    private fun updateFootprints() {}

    private fun bindDailyRecords(list: List<WxltUserManager.PracticeStats>) {}
}
