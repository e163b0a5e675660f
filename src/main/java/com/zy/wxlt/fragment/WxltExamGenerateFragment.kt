/*
 * Builds a mock exam from a stored question database: it loads the visible categories as subject
 * tabs, requests exam rules for the home exam subject, and filters the observed rules by the
 * selected tab into a paper spinner. Picking a paper stores it in selectedRule and lists a score
 * total for each question type it uses. The start button draws random question ids per type from
 * the questions linked to the child categories of the rule's subject ids. It then wraps the exam
 * in a WxltChapterEntity, puts it in ChapterEntityCache, and pops this page before pushing the
 * exam page with only the cache id. categories, selectedTab, examRules and selectedRule are shared
 * between the loading, filtering and generating steps, and both bindings must be set in
 * onCreateView before onFirstLoad runs.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zy.wxlt.helper.ChapterEntityCache
import app.database.dao.filterVisibleCategories
import app.database.dao.findFullQuestionsByIds
import app.device.web.FragmentNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltExamGenerateLineAdapter
import com.zy.wxlt.adapter.WxltExamSubjectAdapter
import com.zy.wxlt.databinding.WxltFragmentExamGenerateBinding
import com.zy.wxlt.databinding.WxltLayoutExamGenerateBodyBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.WxltExamRuleEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltCategories
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExamQuestion
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltExamGenerateUiHelper
import com.zy.wxlt.utils.WxltQuestionDbFileResolver
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.viewmodel.WxltQuestionViewModel
import app.codec.He844lqe2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 生成模拟考试页：选择科目与试卷规则后，按题型随机抽题组卷并进入考试。
 */
@Route(path = "/module_flavors/exam_generate")
class WxltExamGenerateFragment : WxltBaseFragment() {

    /**
     * Set in onCreateView; every later method reads it without a check, so it must run first.
     */
    private lateinit var rootBinding: WxltFragmentExamGenerateBinding
    /**
     * Bound to the included body layout, looked up by id inside the root view.
     */
    private lateinit var bodyBinding: WxltLayoutExamGenerateBodyBinding

    private var lazyLoad: Boolean = false

    /**
     * Shows one row per question type of the selected paper, holding that type's total score.
     */
    private val lineAdapter = WxltExamGenerateLineAdapter()

    /**
     * The subject list reports a tapped index here; setSelectedTab ignores the tab that is already
     * selected.
     */
    private val subjectAdapter = WxltExamSubjectAdapter { safeIndex ->
        setSelectedTab(safeIndex)
    }

    private val questionViewModel by viewModels<WxltQuestionViewModel>()

    /**
     * Filled once by loadSubjectsAndRules; selectedTab indexes into it.
     */
    private var categories: List<WxltCategories> = emptyList()
    private var selectedTab = 0
    /**
     * Latest unfiltered rules from the view model; filtering happens on every refresh.
     */
    private var examRules: List<WxltExamRuleEntity> = emptyList()
    /**
     * Set only by showRuleDetails and cleared when the filter finds nothing; while null the start
     * button does nothing.
     */
    private var selectedRule: WxltExamRuleEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootBinding = WxltFragmentExamGenerateBinding.inflate(inflater, container, false)
        bodyBinding = WxltLayoutExamGenerateBodyBinding.bind(
            rootBinding.root.findViewById<View>(R.id.layout_exam_body)
        )
        return rootBinding.root
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        rootBinding.layoutHeader.ivBack.setOnClickListener { router.popBack() }
        rootBinding.layoutHeader.tvTitle.setText(R.string.wxlt_simulate_exam)

        bodyBinding.tvExamPaperName.setText(R.string.wxlt_exam_paper_name)

        bodyBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), android.widget.LinearLayout.HORIZONTAL, false)
        bodyBinding.recyclerView.adapter = lineAdapter
        lineAdapter.splitMode = true
        WxltExamGenerateUiHelper.setupSubjectRecycler(bodyBinding, subjectAdapter)

        bodyBinding.btnStart.setOnClickListener {
            // generateExam suspends for database work, so it runs in a coroutine, and the rule is
            // read when the button is tapped.
            lifecycleScope.launch {
                selectedRule?.let { generateExam(it) }
            }
        }

        // Each emission replaces the rules and filters them again for the current tab; a null list
        // counts as empty.
        questionViewModel.examRules.observe(viewLifecycleOwner) { rules ->
            examRules = rules ?: emptyList()
            refreshRules()
        }

        // The observer above is registered first, so the rules requested at the end of this load
        // are not missed.
        loadSubjectsAndRules()
    }

    /**
     * Runs a chain of checks (database name, database, categories, subject id); any failure hides
     * the content and shows the same toast. Rules are requested only after categories are set, so
     * refreshRules can find the selected category.
     */
    private fun loadSubjectsAndRules() {
        viewLifecycleOwner.lifecycleScope.launch {
            val dbName = resolveDbFileName()
            if (dbName.isEmpty()) {
                rootBinding.layoutContent.visibility = View.GONE
                showToast(getString(R.string.wxlt_exam_no_exercise))
                return@launch
            }
            val db = WxltDatabaseManager.getDb(dbName)
            if (db == null) {
                rootBinding.layoutContent.visibility = View.GONE
                showToast(getString(R.string.wxlt_exam_no_exercise))
                return@launch
            }
            // The query runs on the IO dispatcher, and the result is assigned back on the main
            // thread.
            categories = withContext(Dispatchers.IO) { db.getCategoriesDao().filterVisibleCategories() }
            if (categories.isEmpty()) {
                rootBinding.layoutContent.visibility = View.GONE
                showToast(getString(R.string.wxlt_exam_no_exercise))
                return@launch
            }
            // Keeps a stale index in range, e.g. a tab of 4 with 3 categories becomes 2.
            selectedTab = selectedTab.coerceIn(0, (categories.size - 1).coerceAtLeast(0))
            updateSubjectRecycler()

            // Ids that are not positive count as no subject chosen.
            val subjectId = WxltSpUtils.getHomeExamSubjectId()
            if (subjectId <= 0) {
                rootBinding.layoutContent.visibility = View.GONE
                showToast(getString(R.string.wxlt_exam_no_exercise))
                return@launch
            }

            // The result arrives through the examRules observer, not as a return value.
            questionViewModel.loadExamRules(subjectId)
        }
    }

    private fun updateSubjectRecycler() {
        // Null names become empty strings so that positions still match categories.
        val displayNames = categories.mapTo(ArrayList()) { it.name?.trim().orEmpty() }
        val clickSubjectId = WxltSpUtils.getHomeExamSubjectId()
        // The highlighted name comes from the stored home subject id, and selectedTab is passed in
        // as well.
        val selectedName = WxltSubSubjectEntityUtil.displayName(clickSubjectId)
        WxltExamGenerateUiHelper.bindSubjectRecycler(
            bodyBinding,
            subjectAdapter,
            displayNames,
            selectedName,
            selectedTab,
        )
    }

    private fun setSelectedTab(index: Int) {
        // Returns early so that tapping the current tab does not rebuild the spinner.
        if (selectedTab == index) return
        selectedTab = index
        subjectAdapter.selectOption(index)
        refreshRules()
    }

    /**
     * 按当前科目过滤考试规则：先按规则中的科目 id 匹配，再按名称匹配；无匹配时沿用原列表。
     */
    private fun filterRulesByCategory(
        rules: List<WxltExamRuleEntity>,
        category: WxltCategories
    ): List<WxltExamRuleEntity> {
        // Empty input is the only case that returns an empty list, since every later fallback
        // returns the full rules.
        if (rules.isEmpty()) return emptyList()

        val categoryId = category.id
        if (categoryId != null) {
            // question_subject_ids holds a JSON integer array; e.g. "[3,7]" matches a category
            // with id 7. A null value matches nothing.
            val filtered = rules.filter { rule ->
                val subjectIds = rule.question_subject_ids?.let {
                    Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type)
                } ?: emptyList()
                subjectIds.contains(categoryId)
            }
            if (filtered.isNotEmpty()) return filtered
        }

        // A category with no usable id match or no name falls back to name matching or to the full
        // list.
        val rawName = category.name.orEmpty().trim()
        if (rawName.isEmpty()) return rules

        // Some names are mapped to a different search text before matching; otherwise the trimmed
        // name is used.
        val mappedName = when {
            rawName.contains(He844lqe2.xjlmjtx7("", "")) -> He844lqe2.xjlmjtx7("", "")
            rawName.contains(He844lqe2.xjlmjtx7("", "")) -> He844lqe2.xjlmjtx7("", "")
            rawName.contains(He844lqe2.xjlmjtx7("", "")) -> He844lqe2.xjlmjtx7("", "")
            else -> rawName
        }

        // Substring match against the rule's subject_name; rules with a null name never match.
        val byName = rules.filter { it.subject_name?.contains(mappedName) == true }
        return byName.ifEmpty { rules }
    }

    private fun refreshRules() {
        // Does nothing until categories are loaded.
        val category = categories.getOrNull(selectedTab) ?: return
        val rules = filterRulesByCategory(examRules, category)
        // Reached only when no rules are loaded, because the filter otherwise falls back to the
        // full list.
        if (rules.isEmpty()) {
            rootBinding.layoutContent.visibility = View.GONE
            selectedRule = null
            showToast(getString(R.string.wxlt_exam_no_exercise))
            return
        }
        rootBinding.layoutContent.visibility = View.VISIBLE
        setupRuleSpinner(rules)
    }

    private fun setupRuleSpinner(rules: List<WxltExamRuleEntity>) {
        // Positions in this list match rules, so the listener can index rules directly.
        val names = rules.map { it.subject_name ?: "" }
        val adapter = ArrayAdapter(requireContext(), R.layout.wxlt_item_spinner_exam_previous, ArrayList(names)).apply {
            setDropDownViewResource(R.layout.wxlt_item_spinner_exam_previous_dropdown)
        }

        // While true, the listener ignores selection events; the first rule is shown directly
        // below.
        var skipFirstSelection = true
        bodyBinding.spinnerExamPaper.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (skipFirstSelection) return
                showRuleDetails(rules[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        bodyBinding.spinnerExamPaper.adapter = adapter
        // Selects the first item without animation.
        bodyBinding.spinnerExamPaper.setSelection(0, false)
        // 控件尺寸在布局完成后才可用，用 post 再计算下拉宽度与偏移
        bodyBinding.spinnerExamPaper.post { adjustSpinnerDropDown() }
        // Cleared once the initial selection has been set; later user choices call
        // showRuleDetails.
        skipFirstSelection = false
        // Showing the first rule here makes sure selectedRule is set whenever the list has items.
        showRuleDetails(rules.first())
    }

    /**
     * 下拉弹窗宽度与 Spinner 一致，左缘抵消背景 padding，显示在控件下方。
     */
    private fun adjustSpinnerDropDown() {
        // E.g. with a background left padding of 12px, the offset is -12 and the popup sits one
        // spinner height down; with no background the padding stays 0.
        val spinner = bodyBinding.spinnerExamPaper
        val bg = spinner.background
        val pad = Rect()
        bg?.getPadding(pad)
        spinner.dropDownWidth = spinner.width
        spinner.dropDownHorizontalOffset = -pad.left
        spinner.dropDownVerticalOffset = spinner.height
    }

    private fun showRuleDetails(rule: WxltExamRuleEntity) {
        // Remembered for the start button.
        selectedRule = rule
        bodyBinding.tvExamPaperScore.text = getString(R.string.wxlt_score_stub, rule.exam_scores)
        bodyBinding.tvExamTime.text = getString(R.string.wxlt_minute_stub, rule.exam_time)

        val configs = mutableListOf<String>()
        // Each line shows score per question times count, e.g. 2.0 × 20 = 40.0; types with a zero
        // count are left out.
        if (rule.single_choice_count > 0) configs.add(getString(R.string.wxlt_single_choice_stub, rule.single_choice_scores * rule.single_choice_count))
        if (rule.judge_question_count > 0) configs.add(getString(R.string.wxlt_judge_question_stub, rule.judge_question_scores * rule.judge_question_count))
        if (rule.multiple_choice_count > 0) configs.add(getString(R.string.wxlt_multiple_choice_stub, rule.multiple_choice_scores * rule.multiple_choice_count))
        if (rule.analyse_choice_count > 0) configs.add(getString(R.string.wxlt_analyse_choice_stub, rule.analyse_choice_scores * rule.analyse_choice_count))
        if (rule.short_answer_count > 0) configs.add(getString(R.string.wxlt_short_answer_stub, rule.short_answer_scores * rule.short_answer_count))
        if (rule.writing_question_count > 0) configs.add(getString(R.string.wxlt_writing_question_stub, rule.writing_question_scores * rule.writing_question_count))
        if (rule.essay_question_count > 0) configs.add(getString(R.string.wxlt_essay_question_stub, rule.essay_question_scores * rule.essay_question_count))
        if (rule.design_question_count > 0) configs.add(getString(R.string.wxlt_design_question_stub, rule.design_question_scores * rule.design_question_count))

        val items = configs.map { WxltExamGenerateLineAdapter.ExamTypeItem(-1, it) }
        lineAdapter.submitItems(items)
    }

    private fun resolveDbFileName(): String {
        // The stored name is normalized against the context; an empty result means there is no
        // usable database.
        val stored = WxltSpUtils.getPreferredQuestionDbFileName()
        return WxltQuestionDbFileResolver.normalizeStoredPreferredName(requireContext(), stored)
    }

    private suspend fun generateExam(entity: WxltExamRuleEntity) {
        // Same JSON id array that the category filter reads.
        val subjectIds = entity.question_subject_ids?.let {
            Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type)
        }

        if (subjectIds.isNullOrEmpty()) {
            showToast(getString(R.string.wxlt_exam_no_exercise))
            return
        }

        val dbName = resolveDbFileName()
        if (dbName.isEmpty()) {
            showToast(getString(R.string.wxlt_exam_no_exercise))
            return
        }
        // Without a database this returns with no toast.
        val db = WxltDatabaseManager.getDb(dbName) ?: return
        val questionDao = db.getQuestionDao()

        val questions = withContext(Dispatchers.IO) {
        // Collects question ids from every child that getChildCategories(3, id) returns for each
        // subject id of the rule.
        val fullIds = mutableListOf<Int>()
        subjectIds.forEach { id ->
            val children = db.getCategoriesDao().getChildCategories(3, id)
            children.forEach { child ->
                fullIds.addAll(db.getQuestionCategoryDao().findQuestionIdsByCategoryId(child.id))
            }
        }
        questionDao.findFullQuestionsByIds(fullIds)
        }
        // Shown as "no exercise" when no questions are found.
        if (questions.isNullOrEmpty()) {
            showToast(getString(R.string.wxlt_exam_no_exercise))
            return
        }

        val singles = mutableListOf<Int>()
        val judges = mutableListOf<Int>()
        val multiples = mutableListOf<Int>()
        val analyzes = mutableListOf<Int>()
        val shorts = mutableListOf<Int>()
        val writings = mutableListOf<Int>()
        val essays = mutableListOf<Int>()
        val designs = mutableListOf<Int>()

        // Questions with a null id are skipped. The first matching branch wins, and questions of
        // types the rule does not request are dropped.
        questions.forEach {
            val qid = it.id ?: return@forEach
            when {
                entity.single_choice_count > 0 && it.type == 1 -> singles.add(qid)
                entity.judge_question_count > 0 && it.type == 3 -> judges.add(qid)
                entity.multiple_choice_count > 0 && it.type == 2 -> multiples.add(qid)
                entity.analyse_choice_count > 0 && it.type == 6 -> analyzes.add(qid)
                entity.short_answer_count > 0 && it.type == 8 -> shorts.add(qid)
                entity.writing_question_count > 0 && it.type == 5 -> writings.add(qid)
                entity.essay_question_count > 0 && it.type == 9 -> essays.add(qid)
                entity.design_question_count > 0 && it.type == 10 -> designs.add(qid)
            }
        }

        val exams = mutableListOf<WxltExamQuestion>()
        val allQuestions = mutableListOf<Int>()

        // 题量足够时随机抽取 count 道，并记录每题分值
        fun addQuestions(count: Int, score: Float, source: MutableList<Int>) {
            if (count <= 0 || source.size < count) return
            // Shuffles the pool in place, then takes the first count ids as the random draw.
            source.shuffle()
            val picked = source.take(count)
            allQuestions.addAll(picked)
            exams.addAll(picked.map { WxltExamQuestion(it, score) })
        }

        // This call order sets the order of questions in the exam: single, judge, multiple,
        // analyse, short answer, writing, essay, design.
        addQuestions(entity.single_choice_count, entity.single_choice_scores, singles)
        addQuestions(entity.judge_question_count, entity.judge_question_scores, judges)
        addQuestions(entity.multiple_choice_count, entity.multiple_choice_scores, multiples)
        addQuestions(entity.analyse_choice_count, entity.analyse_choice_scores, analyzes)
        addQuestions(entity.short_answer_count, entity.short_answer_scores, shorts)
        addQuestions(entity.writing_question_count, entity.writing_question_scores, writings)
        addQuestions(entity.essay_question_count, entity.essay_question_scores, essays)
        addQuestions(entity.design_question_count, entity.design_question_scores, designs)

        // exam_time is in minutes and duration is in seconds, e.g. 90 becomes 5400; start_time is
        // the current epoch milliseconds.
        val exam = WxltExam(
            duration = entity.exam_time * 60,
            start_time = System.currentTimeMillis(),
            title = entity.subject_name,
            questions = exams,
        )

        // Empty when every type was skipped for lack of questions.
        if (allQuestions.isEmpty()) {
            showToast(getString(R.string.wxlt_exam_no_exercise))
            return
        }

        // The subject id stored with the exam comes from the selected tab, which can be null if
        // categories are missing.
        val currentCategory = categories.getOrNull(selectedTab)
        val chapterEntity = WxltChapterEntity(
            examSubjectId = WxltSpUtils.getHomeExamSubjectId(),
            syncChapterProgress = true,
            subjectId = currentCategory?.id,
            questionIds = ArrayList(allQuestions),
            exam = exam,
        )
        // The whole entity stays in the cache; only the returned id is passed in the route
        // arguments.
        val chapterStoreId = ChapterEntityCache.store(chapterEntity)
        // This page is popped before the exam page is pushed, so going back does not return to it.
        router.popBack()
        router.pushFragment(
            He844lqe2.xjlmjtx7("", ""),
            mapOf(He844lqe2.xjlmjtx7("", "") to chapterStoreId),
        )
    }
}
