/*
 * Shows up to two subject tabs and a chapter list with per-chapter progress, read from a question
 * database named by a stored preferred file name. onFirstLoad sets up the adapter and listeners,
 * registers an invalidation observer on the user progress database, then loadSubjectsAndChapters
 * fetches the visible categories, builds the tabs and calls loadChaptersForSelectedSubject. The
 * categories and selectedTab fields are shared state, read through getSelectedCategory by tab
 * clicks, resume and reloads. Progress is refreshed in place on each resume and on each progress
 * database change, reusing the chapters the adapter already holds rather than reloading them.
 */
package com.zy.wxlt.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.InvalidationTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltHomeChapterAdapter
import com.zy.wxlt.databinding.WxltFragmentChapterPracticeBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import com.zy.wxlt.helper.ChapterEntityCache
import app.database.dao.filterVisibleCategories
import home.chapter.ChapterProgressLoader
import app.codec.He844lqe2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 首页「章节练习」：科目标签 + 章节列表 + 进度 */
@Route(path = "/module_flavors/chapter_practice")
class WxltChapterPracticeFragment : WxltBaseFragment() {

    /**
     * Inflated in onCreateView; every other method touches it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: WxltFragmentChapterPracticeBinding

    /** 题库分类（科目） */
    private var categories: List<WxltCategories> = emptyList()

    /** 仅支持两个顶级科目：0=第一个，1=第二个；无两科时恒为 0 */
    var selectedTab: Int = 0

    /**
     * Kept so onDestroyView can unregister it; a non-null value also stops observeUserProgressDb
     * from adding a second observer.
     */
    private var dbObserver: InvalidationTracker.Observer? = null

    /**
     * Created in initRecycler; its chapters list is the data that progress refreshes read back and
     * recompute.
     */
    private lateinit var chapterAdapter: WxltHomeChapterAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxltFragmentChapterPracticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the adapter must exist before the observer or any loader uses it. A tab
     * argument of 1 keeps the second subject selected; any other value, or no arguments, resets to
     * the first tab.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        initRecycler()
        bindListeners()
        observeUserProgressDb()
        val args = arguments
        val initialTab =
            args?.getInt(He844lqe2.xjlmjtx7("", ""), 0) ?: 0
        if (initialTab == 1) {
            selectedTab = initialTab
            loadSubjectsAndChapters(resetToFirstTab = false)
        } else {
            loadSubjectsAndChapters(resetToFirstTab = true)
        }
    }

    /** 用户进度库变化时，重新填充当前章节列表的进度 */
    private fun observeUserProgressDb() {
        if (dbObserver != null) return
        val db = WxltUserProgressDbManager.db
        val obs = object : InvalidationTracker.Observer(He844lqe2.xjlmjtx7("", "")) {
            // Progress is recomputed on the IO dispatcher over the chapters already shown, then
            // resubmitted on the main thread; with no chapters loaded there is nothing to refresh.
            override fun onInvalidated(tables: Set<String>) {
                // The callback can arrive after the fragment is detached, when viewLifecycleOwner
                // would not be usable.
                if (!isAdded) return
                val chapters = chapterAdapter.chapters
                if (chapters.isEmpty()) return
                viewLifecycleOwner.lifecycleScope.launch {
                    val refreshed = withContext(Dispatchers.IO) {
                        ChapterProgressLoader.fillProgress(
                            WxltUserProgressDbManager.textExerciseAnswerDao(),
                            chapters
                        )
                    }
                    chapterAdapter.submitList(refreshed)
                }
            }
        }
        db.invalidationTracker.addObserver(obs)
        dbObserver = obs
    }

    override fun onDestroyView() {
        // A failure in removeObserver is swallowed so teardown still reaches super.onDestroyView
        // and clears the field.
        dbObserver?.let { obs ->
            runCatching {
                WxltUserProgressDbManager.db.invalidationTracker.removeObserver(obs)
            }
        }
        dbObserver = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A null category means subjects were never loaded or none were visible, so there is
        // nothing to refresh.
        getSelectedCategory() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val dbFileName = resolveDbFileName()
            if (dbFileName.isEmpty()) return@launch
            // If the database file is missing or cannot be opened, the current list is left as it
            // is.
            WxltDatabaseManager.getDb(dbFileName) ?: return@launch
            val current = chapterAdapter.chapters
            // An empty list, such as after a load that found nothing, triggers a full chapter
            // reload instead of a progress refresh.
            if (current.isEmpty()) {
                loadChaptersForSelectedSubject()
                return@launch
            }
            val refreshed = withContext(Dispatchers.IO) {
                ChapterProgressLoader.fillProgress(
                    WxltUserProgressDbManager.textExerciseAnswerDao(),
                    current
                )
            }
            chapterAdapter.submitList(refreshed)
        }
    }

    private fun initRecycler() {
        chapterAdapter = WxltHomeChapterAdapter(
            onItemClick = { chapter ->
                val questionIds = chapter.questionIds
                val chapterIdNonNull = chapter.chapterId
                if (questionIds.isEmpty() || chapterIdNonNull == null) {
                    showToast(He844lqe2.xjlmjtx7("", ""))
                } else {
                    val examSubjectId = WxltSpUtils.getHomeExamSubjectId()
                    val cSubject = chapter.subjectId
                    val cChapter = chapterIdNonNull
                    // The last-chapter record is saved only for positive ids; for example a
                    // subjectId of 0 or null skips it, but navigation still happens.
                    if (cSubject != null && cSubject > 0 && cChapter > 0) {
                        WxltSpUtils.setHomeLastChapter(examSubjectId, cSubject, cChapter)
                    }
                    val entity = WxltChapterEntity(
                        examSubjectId = WxltSpUtils.getHomeExamSubjectId(),
                        subjectId = chapter.subjectId,
                        chapterId = chapter.chapterId,
                        name = chapter.title,
                        questionIds = ArrayList(chapter.questionIds)
                    )
                    // The entity goes into the cache, and only the returned encoded value travels
                    // in the route arguments.
                    val encoded = ChapterEntityCache.store(entity)
                    router.pushFragment(
                        He844lqe2.xjlmjtx7("", ""),
                        mapOf(He844lqe2.xjlmjtx7("", "") to encoded)
                    )
                }
            }
        )
        binding.rvChapters.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChapters.adapter = chapterAdapter
    }

    private fun bindListeners() {
        binding.layoutHeader.ivBack.setOnClickListener { router.popBack() }
        binding.layoutHeader.tvTitle.text = getString(R.string.wxlt_title_chapter_practice)

        binding.tabSubjectLeft.setOnClickListener { onFirstTabClick() }
        binding.tabSubjectRight.setOnClickListener { onSecondTabClick() }
    }

    /**
     * Callers treat an empty result as no usable database and stop.
     */
    private fun resolveDbFileName(): String {
        val preferredName = WxltSpUtils.getPreferredQuestionDbFileName()
        return WxltQuestionDbFileResolver.normalizeStoredPreferredName(
            requireContext(),
            preferredName
        )
    }

    /**
     * Each failure branch (no file name, database not opened, no visible categories) clears
     * categories and the list and hides the tab bar so chapters from an earlier load are not left
     * showing. With resetToFirstTab false a preset selectedTab is kept, clamped to the category
     * range.
     */
    private fun loadSubjectsAndChapters(resetToFirstTab: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            val dbFileName = resolveDbFileName()
            if (dbFileName.isEmpty()) {
                categories = emptyList()
                chapterAdapter.submitList(emptyList())
                binding.layoutSubjectTabs.visibility = View.GONE
                return@launch
            }
            val db = WxltDatabaseManager.getDb(dbFileName)
            if (db == null) {
                categories = emptyList()
                chapterAdapter.submitList(emptyList())
                binding.layoutSubjectTabs.visibility = View.GONE
                return@launch
            }

            val categoryDao = db.getCategoriesDao()
            val tops = withContext(Dispatchers.IO) {
                categoryDao.filterVisibleCategories()
            }
            categories = tops
            if (tops.isEmpty()) {
                chapterAdapter.submitList(emptyList())
                binding.layoutSubjectTabs.visibility = View.GONE
                return@launch
            }

            binding.layoutSubjectTabs.visibility = View.VISIBLE
            if (resetToFirstTab) {
                selectedTab = 0
            } else {
                // Example: selectedTab 1 with a single category clamps to 0.
                selectedTab = selectedTab.coerceIn(0, (categories.size - 1).coerceAtLeast(0))
            }

            // Only the first two categories become tabs; the left tab always maps to index 0.
            binding.tabSubjectLeft.text = categories[0].name?.trim().orEmpty()
            if (categories.size >= 2) {
                binding.tabSubjectRight.visibility = View.VISIBLE
                binding.tabSubjectRight.text = categories[1].name?.trim().orEmpty()
                // With three or more categories the earlier clamp allows values up to 2, so this
                // limits the index to the two tabs.
                selectedTab = selectedTab.coerceIn(0, 1)
            } else {
                binding.tabSubjectRight.visibility = View.GONE
                selectedTab = 0
            }
            updateTabStyles()
            loadChaptersForSelectedSubject()
        }
    }

    private fun onFirstTabClick() {
        // Clicking the tab that is already selected is ignored, so the list is not reloaded.
        if (selectedTab == 0) return
        selectedTab = 0
        updateTabStyles()
        loadChaptersForSelectedSubject()
    }

    private fun onSecondTabClick() {
        // The second tab does nothing when there is only one category.
        if (categories.size < 2) return
        if (selectedTab == 1) return
        selectedTab = 1
        updateTabStyles()
        loadChaptersForSelectedSubject()
    }

    /**
     * With one category the index is forced to 0 whatever selectedTab holds, so a stale value of 1
     * cannot point past the list.
     */
    private fun getSelectedCategory(): WxltCategories? {
        if (categories.isEmpty()) return null
        if (categories.size >= 2) {
            val idx = selectedTab.coerceIn(0, 1)
            return categories.getOrNull(idx)
        }
        return categories.getOrNull(0)
    }

    private fun updateTabStyles() {
        // With a single category only the left tab is styled, since the right tab is hidden.
        if (categories.size < 2) {
            binding.tabSubjectLeft.setBackgroundResource(R.drawable.wxlt_chapter_practice_tab_outline)
            binding.tabSubjectLeft.setTextColor(0xFFC4B2E3.toInt())
            return
        }
        // The tab at selectedTab gets the outline background with tinted text, and the other tab
        // gets the filled background with white text.
        if (selectedTab == 0) {
            binding.tabSubjectLeft.setBackgroundResource(R.drawable.wxlt_chapter_practice_tab_outline)
            binding.tabSubjectLeft.setTextColor(0xFFC4B2E3.toInt())
            binding.tabSubjectRight.setBackgroundResource(R.drawable.wxlt_chapter_practice_tab_fill)
            binding.tabSubjectRight.setTextColor(Color.WHITE)
        } else {
            binding.tabSubjectLeft.setBackgroundResource(R.drawable.wxlt_chapter_practice_tab_fill)
            binding.tabSubjectLeft.setTextColor(Color.WHITE)
            binding.tabSubjectRight.setBackgroundResource(R.drawable.wxlt_chapter_practice_tab_outline)
            binding.tabSubjectRight.setTextColor(0xFFC4B2E3.toInt())
        }
    }

    private fun loadChaptersForSelectedSubject() {
        // The category is chosen before launching, so this load uses the subject selected at the
        // moment of the call.
        val category = getSelectedCategory() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val dbFileName = resolveDbFileName()
            if (dbFileName.isEmpty()) return@launch
            val db = WxltDatabaseManager.getDb(dbFileName) ?: return@launch
            val categoryDao = db.getCategoriesDao()
            val rows = withContext(Dispatchers.IO) {
                // Chapters and their progress come back from ChapterProgressLoader as one list
                // that replaces the adapter's whole contents.
                ChapterProgressLoader.loadChapters(db, categoryDao, category)
            }
            chapterAdapter.submitList(rows)
        }
    }
}
