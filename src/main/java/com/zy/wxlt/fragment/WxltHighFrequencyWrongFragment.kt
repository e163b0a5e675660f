/*
 * Lets the user pick one of up to two top-level categories from the preferred question database
 * and start a practice session built from frequently wrong questions. On first load it hides the
 * exam-generation cards that do not apply here, starts a background pool build, shows the home
 * subject name and loads the visible categories off the main thread. Selection state lives in two
 * flags that map by position onto the first and second loaded categories, and refreshTabStyles
 * redraws the cards after every change. Starting practice requires login, exactly one selected
 * category and a non-empty list of question ids, taken from recorded wrong answers or else from
 * shuffled chapter questions. The list is stored in ChapterEntityCache and only its key is passed
 * to the next route.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltFragmentHighFrequencyWrongBinding
import com.zy.wxlt.databinding.WxltLayoutExamGenerateBodyBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltExamGenerateUiHelper
import com.zy.wxlt.utils.WxltHighFrequencyPoolBuilder
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import app.codec.XorCipher as StringDecoder
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.helper.ChapterEntityCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ARouter path lets other modules open this fragment by its string path instead of by class.
 */
@Route(path = "/module_flavors/high_frequency_wrong")
class WxltHighFrequencyWrongFragment : WxltBaseFragment() {
    private lateinit var binding: WxltFragmentHighFrequencyWrongBinding
    /**
     * Bound in onCreateView from a view inside binding's root, so neither binding may be used
     * before that call.
     */
    private lateinit var examBodyBinding: WxltLayoutExamGenerateBodyBinding
    /**
     * Kept in load order, with index 0 backing the left card and index 1 backing the right card.
     */
    private var categories: List<WxltCategories> = emptyList()
    /**
     * These flags refer to card positions, not category ids. The click handlers never leave both
     * true, but both may be false after a deselection.
     */
    private var firstTabSelected = false
    private var secondTabSelected = false
    /**
     * Captured from the displayed label and later used as the practice entity's name.
     */
    private var subjectName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxltFragmentHighFrequencyWrongBinding.inflate(inflater, container, false)
        // The exam body is an included layout, so it is found by id in the inflated root and bound
        // separately.
        val examRoot = binding.root.findViewById<View>(R.id.layout_exam_body)
        examBodyBinding = WxltLayoutExamGenerateBodyBinding.bind(examRoot)
        return binding.root
    }

    /**
     * Listeners and the default layout are set before the asynchronous category load, and
     * bindCategories later overwrites the tab labels and visibility.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.bottomBar.tvTitle.text = getString(R.string.wxlt_hfw_title)
        binding.bottomBar.btnStart.setOnClickListener { onStartClick() }
        setupDefaultLayout()
        WxltHighFrequencyPoolBuilder.buildInBackground(requireContext())
        loadSubjectName()
        bindClicks()
        loadChapterSubjects()
    }

    /**
     * Only the dual subject cards stay visible. The start button is re-anchored below
     * layoutExamBody with a 32dp top margin converted to pixels, so at density 3.0 the margin is
     * 96px.
     */
    private fun setupDefaultLayout() {
        examBodyBinding.rvSubject.visibility = View.GONE
        examBodyBinding.layoutSubjectDual.visibility = View.VISIBLE
        examBodyBinding.cardExamPaper.visibility = View.GONE
        examBodyBinding.cardExamType.visibility = View.GONE
        examBodyBinding.cardExamTime.visibility = View.GONE
        examBodyBinding.tvExamPaperTip.visibility = View.GONE
        examBodyBinding.tvExamSubjectLabel.setText(R.string.wxlt_hfw_subject_type)
        examBodyBinding.btnStart.setText(R.string.wxlt_hfw_start)
        val density = resources.displayMetrics.density
        val topOffset = (32 * density).toInt()
        // The cast throws ClassCastException unless the button's parent is a ConstraintLayout.
        // Reassigning the params applies the new constraints.
        val param = examBodyBinding.btnStart.layoutParams as ConstraintLayout.LayoutParams
        param.topToBottom = examBodyBinding.layoutExamBody.id
        param.topMargin = topOffset
        param.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        param.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        examBodyBinding.btnStart.layoutParams = param
    }

    private fun loadSubjectName() {
        examBodyBinding.tvExamNameLabel.setText(R.string.wxlt_exam_name_label)
        val preferredSubjectId = WxltSpUtils.getHomeExamSubjectId()
        examBodyBinding.tvExamLevelName.text = WxltSubSubjectEntityUtil.displayName(preferredSubjectId)
        // Read back from the TextView, so it equals whatever displayName produced, or is empty
        // when the text is null.
        subjectName = examBodyBinding.tvExamLevelName.text?.toString() ?: ""
    }

    private fun bindClicks() {
        examBodyBinding.cardSubjectLeft.setOnClickListener { onFirstTabClick() }
        examBodyBinding.cardSubjectRight.setOnClickListener { onSecondTabClick() }
        examBodyBinding.btnStart.setOnClickListener { onPracticeButtonClick() }
    }

    /**
     * When the right card is hidden, styling goes to the shared helper using only the first flag.
     * Otherwise each card gets a selected or unselected background and green or dark text from its
     * own flag.
     */
    private fun refreshTabStyles() {
        if (examBodyBinding.cardSubjectRight.visibility != View.VISIBLE) {
            WxltExamGenerateUiHelper.applySubjectCardStyle(examBodyBinding, firstTabSelected)
            return
        }
        examBodyBinding.cardSubjectLeft.setBackgroundResource(
            if (firstTabSelected) R.drawable.wxlt_exam_option_selected else R.drawable.wxlt_exam_option_unselected
        )
        examBodyBinding.cardSubjectRight.setBackgroundResource(
            if (secondTabSelected) R.drawable.wxlt_exam_option_selected else R.drawable.wxlt_exam_option_unselected
        )
        val green = ContextCompat.getColor(requireContext(), R.color.wxlt_exam_text_green)
        val gray = ContextCompat.getColor(requireContext(), R.color.color_333333)
        examBodyBinding.tvSubjectLeft.setTextColor(if (firstTabSelected) green else gray)
        examBodyBinding.tvSubjectRight.setTextColor(if (secondTabSelected) green else gray)
    }

    /**
     * Callers treat an empty normalized name as meaning that no question database is available.
     */
    private fun preferredQuestionDbName(): String {
        val stored = WxltSpUtils.getPreferredQuestionDbFileName()
        return WxltQuestionDbFileResolver.normalizeStoredPreferredName(requireContext(), stored)
    }

    private fun loadChapterSubjects() {
        // The view lifecycle scope cancels this job with the view, and only the DAO query runs on
        // IO. A missing name or database still binds an empty list, so the subject card shows with
        // its default label.
        viewLifecycleOwner.lifecycleScope.launch {
            val dbName = preferredQuestionDbName()
            if (dbName.isEmpty()) {
                bindCategories(emptyList())
                return@launch
            }
            val db = WxltDatabaseManager.getDb(dbName) ?: run {
                bindCategories(emptyList())
                return@launch
            }
            val tabList = withContext(Dispatchers.IO) {
                db.getCategoriesDao().filterVisibleCategories()
            }
            bindCategories(tabList)
        }
    }

    private fun bindCategories(list: List<WxltCategories>) {
        categories = list
        // A name of " Math " shows as "Math". A missing, null or blank name falls back to the
        // comprehensive label.
        examBodyBinding.tvSubjectLeft.text = categories.getOrNull(0)?.name?.trim()?.ifEmpty {
            getString(R.string.wxlt_hfw_subject_comprehensive)
        } ?: getString(R.string.wxlt_hfw_subject_comprehensive)
        // With two or more categories the right card appears and the left card is preselected.
        // With one category only the left is selected, and with none nothing is selected, so
        // practice cannot start.
        if (categories.size >= 2) {
            examBodyBinding.cardSubjectRight.visibility = View.VISIBLE
            examBodyBinding.tvSubjectRight.text = categories[1].name?.trim()?.ifEmpty {
                getString(R.string.wxlt_hfw_subject_practice)
            } ?: getString(R.string.wxlt_hfw_subject_practice)
            firstTabSelected = true
            secondTabSelected = false
        } else {
            examBodyBinding.cardSubjectRight.visibility = View.GONE
            firstTabSelected = categories.isNotEmpty()
            secondTabSelected = false
        }
        examBodyBinding.cardExamSubject.visibility = View.VISIBLE
        refreshTabStyles()
    }

    private fun onFirstTabClick() {
        val rightVisible = examBodyBinding.cardSubjectRight.visibility == View.VISIBLE
        // A second tap deselects the left card. The right flag is cleared only while that card is
        // shown, which keeps the two flags exclusive.
        firstTabSelected = !firstTabSelected
        if (rightVisible) {
            secondTabSelected = false
        }
        refreshTabStyles()
    }

    private fun onSecondTabClick() {
        // Ignored unless a second category exists. Selecting the right card always clears the left
        // one.
        if (categories.size < 2) return
        secondTabSelected = !secondTabSelected
        firstTabSelected = false
        refreshTabStyles()
    }

    private fun onPracticeButtonClick() {
        runWithLogin { startHighFrequencyPractice() }
    }

    /**
     * Checks run in order: database, then exactly one selected category, then question ids. Each
     * failure shows a toast and returns without navigating.
     */
    private fun startHighFrequencyPractice() {
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext().applicationContext
            val dbName = preferredQuestionDbName()
            if (dbName.isEmpty()) {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            val db = WxltDatabaseManager.getDb(dbName) ?: run {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            val selectedSubject = collectSelectedCategories()
            // Rejects both the case with no selection and any case with two selections.
            if (selectedSubject.size != 1) {
                showToast(StringDecoder.decode("", ""))
                return@launch
            }
            val parentCategory = selectedSubject.first()
            // On IO, the recorded wrong question ids for this database and category are
            // deduplicated and returned as they are whenever any exist.
            val randomQuestionIds = withContext(Dispatchers.IO) {
                val wrongDao = WxltUserProgressDbManager.highFrequencyWrongDao()
                val wrongNosOrg = wrongDao.getHighFrequencyWrongQuestionIds(
                    dbName,
                    parentCategory.id ?: -1,
                    500
                )
                val wrongNos = wrongNosOrg.distinct()
                if (wrongNos.isNotEmpty()) {
                    return@withContext wrongNos
                }
                // No recorded wrong questions yet: fall back to the questions of the subject's chapters
                WxltHighFrequencyPoolBuilder.buildInBackground(context)
                val categoriesDao = db.getCategoriesDao()
                val questionCategoryDao = db.getQuestionCategoryDao()
                // Null child ids are dropped and duplicates removed before their question ids are
                // merged. Two chapters with 300 and 400 ids sharing 50 give 650 unique ids, and
                // the take call keeps a random 500 of them.
                val chapterIds = categoriesDao.getChildCategories(
                    4,
                    parentCategory.id
                ).mapNotNull { it.id }.distinct()
                val questionIds = ArrayList<Int>()
                for (chapterId in chapterIds) {
                    questionIds.addAll(questionCategoryDao.findQuestionIdsByCategoryId(chapterId))
                }
                questionIds.distinct().shuffled().take(500)
            }
            // Empty only when neither the wrong records nor the chapter questions yielded
            // anything.
            if (randomQuestionIds.isEmpty()) {
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            // A blank subject name falls back to the screen title.
            val subject = subjectName.trim().ifEmpty { getString(R.string.wxlt_hfw_title) }
            val entity = WxltChapterEntity(
                subjectId = selectedSubject.firstOrNull()?.id,
                name = subject,
                questionIds = ArrayList(randomQuestionIds)
            )
            // The question list stays in the cache, and the route parameters carry only its key, a
            // true flag and the trimmed category name.
            val key = ChapterEntityCache.store(entity)
            router.pushFragment(
                StringDecoder.decode("", ""),
                mapOf(
                    Pair(StringDecoder.decode("", ""), key),
                    Pair(StringDecoder.decode("", ""), true),
                    Pair(StringDecoder.decode("", ""), selectedSubject.firstOrNull()?.name?.trim() ?: "")
                )
            )
        }
    }

    /**
     * A flag adds its category only if a category exists at that position, so the result has zero,
     * one or two entries.
     */
    private fun collectSelectedCategories(): List<WxltCategories> {
        val selected = ArrayList<WxltCategories>()
        categories.getOrNull(0)?.let { category ->
            if (firstTabSelected) selected.add(category)
        }
        categories.getOrNull(1)?.let { category ->
            if (secondTabSelected) selected.add(category)
        }
        return selected
    }

    /**
     * The bottom-bar button opens the exam generation route, which is separate from the practice
     * button in the exam body.
     */
    private fun onStartClick() {
        router.pushFragment("/module_flavors/exam_generate")
    }
}
