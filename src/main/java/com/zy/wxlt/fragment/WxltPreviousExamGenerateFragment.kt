/*
 * Shows past exam papers for the current subject and builds a ready-to-start exam from the one
 * chosen. On first load it opens the preferred question database and lists the visible categories
 * as subject tabs. It then loads the selected category's child categories as papers in a spinner.
 * Choosing a paper reads its questions on the IO dispatcher, groups them by type for the summary
 * line, totals the scores and keeps the result in selectedChapter. The start button stores that
 * entity in ChapterEntityCache and replaces this screen, passing only the cache key.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltExamGenerateLineAdapter
import com.zy.wxlt.adapter.WxltExamSubjectAdapter
import com.zy.wxlt.databinding.WxltFragmentPreviousExamGenerateBinding
import com.zy.wxlt.databinding.WxltLayoutExamGenerateBodyBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.WxltExamRuleEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExamQuestion
import com.zy.wxlt.entity.database.WxltQuestion
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltExamGenerateUiHelper
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils

import app.codec.He844lqe2
import app.database.dao.filterVisibleCategories
import com.zy.wxlt.helper.ChapterEntityCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/module_flavors/previous_exam_generate")
class WxltPreviousExamGenerateFragment : WxltBaseFragment() {

    /**
     * Both bindings are set in onCreateView; onFirstLoad and every loader read them, so they must
     * exist before any of those run.
     */
    private lateinit var binding: WxltFragmentPreviousExamGenerateBinding
    private lateinit var examBodyBinding: WxltLayoutExamGenerateBodyBinding

    private val lineAdapter = WxltExamGenerateLineAdapter()
    /**
     * Tapping a subject tab reports its position, which is used as an index into categories.
     */
    private val subjectAdapter = WxltExamSubjectAdapter { position ->
        selectCategory(position)
    }
    /**
     * Filled once by loadSubjectsAndExams; selectedCategoryIndex always indexes into it, and both
     * loaders read them together.
     */
    private var categories: List<WxltCategories> = emptyList()
    private var selectedCategoryIndex = 0

    private var examRules = emptyList<WxltExamRuleEntity>()
    /**
     * Stays null until a paper's questions have loaded, so the start button does nothing before
     * then.
     */
    private var selectedChapter: WxltChapterEntity? = null

    /**
     * Nothing here sets this, so the navigation bar is never hidden by this screen.
     */
    private var hideNavBar = false

    override val hideNavigationBar: Boolean
        get() = hideNavBar

    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.layoutHeader.ivBack.setOnClickListener { router.popBack() }
        binding.layoutHeader.tvTitle.text = getString(R.string.wxlt_previous_exam_title)
        // Split mode is turned on before the adapter is attached, so the first items are laid out
        // in that mode.
        lineAdapter.splitMode = true
        examBodyBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        examBodyBinding.recyclerView.adapter = lineAdapter
        WxltExamGenerateUiHelper.setupSubjectRecycler(examBodyBinding, subjectAdapter)
        examBodyBinding.btnStart.setOnClickListener {
            onChapterButtonClick(it)
        }
        // Called last, so the listeners and adapters above are in place before any data arrives.
        loadSubjectsAndExams()
    }

    private fun selectCategory(index: Int) {
        // Tapping the tab that is already selected does not reload the paper list.
        if (selectedCategoryIndex == index) return
        selectedCategoryIndex = index
        subjectAdapter.selectOption(index)
        loadExamPaperList()
    }

    private fun bindSubjectRecycler() {
        WxltExamGenerateUiHelper.bindSubjectRecycler(
            examBodyBinding,
            subjectAdapter,
            categories.map { it.name?.trim().orEmpty() },
            WxltSubSubjectEntityUtil.displayName(WxltSpUtils.getHomeExamSubjectId()),
            selectedCategoryIndex,
        )
    }

    /**
     * Reads the current category's child papers on the IO dispatcher, hides the content when there
     * are none, and otherwise fills the spinner, which loads the first paper.
     */
    private fun loadExamPaperList() {
        viewLifecycleOwner.lifecycleScope.launch {
            val db = WxltDatabaseManager.getDb(resolvePreferredDbName()) ?: return@launch
            val category = categories.getOrNull(selectedCategoryIndex) ?: return@launch
            val rules = withContext(Dispatchers.IO) {
                // A missing exam time becomes 0 minutes, which later gives a 0-second exam
                // duration.
                db.getCategoriesDao().getChildCategories(4, category.id).map {
                    WxltExamRuleEntity(
                        id = it.id,
                        exam_time = it.exam_time ?: 0,
                        exam_name = it.name
                    )
                }
            }
            // Newest paper first: sort by name, descending
            examRules = rules.sortedWith { o1, o2 ->
                o2.exam_name.orEmpty().compareTo(o1.exam_name.orEmpty())
            }
            if (examRules.isEmpty()) {
                binding.layoutContent.isVisible = false
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
            } else {
                binding.layoutContent.isVisible = true
                showExamSpinner(examRules)
            }
        }
    }

    /**
     * Loaders call this on each run rather than caching the name, so they follow the current
     * stored preference.
     */
    private fun resolvePreferredDbName(): String {
        return WxltQuestionDbFileResolver.normalizeStoredPreferredName(
            requireContext(),
            WxltSpUtils.getPreferredQuestionDbFileName()
        )
    }

    private fun loadExamData(examRule: WxltExamRuleEntity) {
        viewLifecycleOwner.lifecycleScope.launch {
            val db = WxltDatabaseManager.getDb(resolvePreferredDbName()) ?: return@launch
            val questions = withContext(Dispatchers.IO) {
                // A rule with no id is looked up as category 0. One question lookup is made per
                // id, and ids with no matching question are dropped by mapNotNull.
                db.getQuestionCategoryDao().findQuestionIdsByCategoryId(examRule.id ?: 0).mapNotNull {
                    db.getQuestionDao().getQuestionById(it.toInt())
                }
            }
            val lines = mutableMapOf<Int, MutableList<WxltQuestion>>()
            val examQuestions = mutableListOf<WxltExamQuestion>()
            val questionIds = mutableListOf<Int>()
            questions.forEach { question ->
                val qid = question.id ?: return@forEach
                examQuestions.add(
                    WxltExamQuestion(
                        qid,
                        question.scores?.toFloat()
                    )
                )
                questionIds.add(qid)
                // A question with no type still counts toward the score and the exam, but gets no
                // type line.
                val typeId = question.type ?: return@forEach
                lines.getOrPut(typeId) { mutableListOf() }.add(question)
            }
            lineAdapter.submitItems(buildLineItems(lines))
            // Null scores count as 0. For example, scores 2, 3 and null give a total of 5.0.
            var totalScore = 0f
            examQuestions.forEach {
                totalScore += it.score ?: 0f
            }
            examBodyBinding.tvExamPaperScore.text = getString(R.string.wxlt_score_stub, totalScore)
            examBodyBinding.tvExamTime.text = getString(R.string.wxlt_minute_stub, examRule.exam_time)
            val exam = WxltExam(
                duration = examRule.exam_time * 60,
                start_time = System.currentTimeMillis(),
                title = examRule.exam_name,
                questions = examQuestions,
            )
            val category = categories.getOrNull(selectedCategoryIndex)
            // Replacing this entity is what the start button picks up, so the most recently
            // finished load decides which paper starts.
            selectedChapter = WxltChapterEntity(
                WxltSpUtils.getHomeExamSubjectId(),
                true,
                category?.id,
                examRule.id,
                examRule.exam_name,
                ArrayList(questionIds),
                exam,
            )
        }
    }

    /**
     * Builds one line per question type, in the fixed order 1 to 10, skipping empty types. Types
     * outside that list are grouped but never shown.
     */
    private fun buildLineItems(lines: Map<Int, List<WxltQuestion>>): List<WxltExamGenerateLineAdapter.ExamTypeItem> {
        val items = mutableListOf<WxltExamGenerateLineAdapter.ExamTypeItem>()
        listOf(
            1 to R.string.wxlt_single_choice_stub,
            2 to R.string.wxlt_multiple_choice_stub,
            3 to R.string.wxlt_judge_question_stub,
            4 to R.string.wxlt_question_answer_stub,
            5 to R.string.wxlt_writing_question_stub,
            6 to R.string.wxlt_analyse_choice_stub,
            7 to R.string.wxlt_comment_stub,
            8 to R.string.wxlt_short_answer_stub,
            9 to R.string.wxlt_essay_question_stub,
            10 to R.string.wxlt_design_question_stub
        ).forEach { (typeId, stubRes) ->
            val group = lines[typeId].orEmpty()
            if (group.isEmpty()) return@forEach
            // The line score assumes every question of the type carries the first one's score. For
            // example, 5 questions at 2 points give 10.0.
            val score = group[0].scores
            items.add(
                WxltExamGenerateLineAdapter.ExamTypeItem(
                    typeId,
                    getString(stubRes, (score ?: 0) * group.size * 1f)
                )
            )
        }
        return items
    }

    private fun showExamSpinner(examRules: List<WxltExamRuleEntity>) {
        // The coroutine may resume after the fragment is detached, so the spinner is not built
        // without a context.
        if (context == null) return
        val examNames = examRules.map { (it.exam_name?.trim() ?: "") }
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.wxlt_item_spinner_exam_previous,
            examNames
        )
        adapter.setDropDownViewResource(R.layout.wxlt_item_spinner_exam_previous_dropdown)
        // While this flag is true the selection listener ignores callbacks, so assigning the
        // adapter and selection does not start a load. The first paper is then loaded directly
        // below.
        var init = true
        // 设置适配器
        examBodyBinding.spinnerExamPaper.apply {
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (init)
                        return
                    loadExamData(examRules[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            this.adapter = adapter
            // Passing false for animate selects the first paper without animating the change.
            setSelection(0, false)
            // Posted so the spinner has been measured and its width and height are real when the
            // drop-down is sized.
            post { adjustSpinnerDropDown() }
        }
        init = false
        // examRules is non-empty here, because the only caller passes a list it has already
        // checked for emptiness.
        loadExamData(examRules.first())
    }

    private fun loadSubjectsAndExams() {
        viewLifecycleOwner.lifecycleScope.launch {
            val preferredName = resolvePreferredDbName()
            // An empty name, a database that fails to open and an empty category list are all
            // shown as the same no-exercise toast with the content hidden.
            if (preferredName.isEmpty()) {
                binding.layoutContent.isVisible = false
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            val db = WxltDatabaseManager.getDb(preferredName)
            if (db == null) {
                binding.layoutContent.isVisible = false
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }

            categories = withContext(Dispatchers.IO) {
                db.getCategoriesDao().filterVisibleCategories()
            }
            if (categories.isEmpty()) {
                binding.layoutContent.isVisible = false
                showToast(getString(R.string.wxlt_previous_exam_no_exercise))
                return@launch
            }
            // Keeps a remembered index inside the new list. For example, index 3 with two
            // categories becomes 1.
            selectedCategoryIndex = selectedCategoryIndex.coerceIn(0, categories.indices.last.coerceAtLeast(0))
            bindSubjectRecycler()
            loadExamPaperList()
        }
    }

    private fun adjustSpinnerDropDown() {
        examBodyBinding.spinnerExamPaper.apply {
            val rect = Rect()
            // The background's padding is read into rect so the drop-down can be shifted left by
            // it.
            background?.getPadding(rect)
            dropDownWidth = width
            // Together with the width, this aligns the drop-down with the spinner's outer edge,
            // and the vertical offset opens it just below the spinner.
            dropDownHorizontalOffset = -rect.left
            dropDownVerticalOffset = height
        }
    }

    private fun onChapterButtonClick(v: View) {
        val chapterEntity = selectedChapter ?: return
        // Only the key returned by the cache is passed along, not the entity itself.
        val storageKey = ChapterEntityCache.store(chapterEntity)
        // Popping before pushing replaces this screen, so going back from the next screen skips
        // it.
        router.popBack()
        router.pushFragment(
            He844lqe2.xjlmjtx7("", ""),
            mapOf(He844lqe2.xjlmjtx7("", "") to storageKey)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxltFragmentPreviousExamGenerateBinding.inflate(inflater, container, false)
        // The exam body is an included layout, so it is bound from its root view found by id
        // inside the inflated fragment layout.
        examBodyBinding = WxltLayoutExamGenerateBodyBinding.bind(binding.root.findViewById(R.id.layout_exam_body))
        return binding.root
    }
}
