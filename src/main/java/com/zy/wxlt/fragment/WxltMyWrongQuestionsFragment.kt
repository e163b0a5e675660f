/*
 * Shows the current subject's answer records as a list with at most one row per question, newest
 * first, and opens a tapped row as a one-question review exam. onCreateView inflates the binding.
 * onFirstLoad wires the header, adapter and RecyclerView, then loads. onUserVisible loads again
 * each time the page becomes visible. Each load reads records and question texts on the IO
 * dispatcher, folds them into WrongQuestionRecord rows, then on the main thread submits them to
 * the adapter and switches between the list and the empty layout.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltMyWrongQuestionAdapter
import com.zy.wxlt.databinding.WxltFragmentMyWrongQuestionsBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltExamQuestion
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import com.zy.wxlt.helper.ChapterEntityCache
import app.database.dao.findFullQuestionsByIds
import app.favorites.WrongQuestionRecord
import app.codec.He844lqe2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的错题页面
 *
 * 从数据库中读取当前科目的答题记录，按题目汇总后以列表形式展示。
 * 点击某条错题后以单题考试模式打开。
 */
@Route(path = "/module_flavors/my_wrong_questions")
class WxltMyWrongQuestionsFragment : WxltBaseFragment() {

    /**
     * Set in onCreateView; every view access in the other methods goes through it.
     */
    private lateinit var binding: WxltFragmentMyWrongQuestionsBinding
    /**
     * Created in onFirstLoad. loadWrongList writes into it, so a load that runs before onFirstLoad
     * would hit an uninitialized lateinit property and throw.
     */
    private lateinit var adapter: WxltMyWrongQuestionAdapter
    /**
     * Keeps the spacing decoration from being added to the RecyclerView a second time.
     */
    private var itemDecorationAdded = false

    /**
     * 加载错题列表并展示
     *
     * 每道题取最近一次作答记录，answeredAt 作为排序依据。
     */
    private fun loadWrongList() {
        // 在协程中执行数据库查询，避免阻塞主线程
        viewLifecycleOwner.lifecycleScope.launch {
            // The scope belongs to the view lifecycle, so the query is cancelled with the view and
            // the UI updates below run only while the view exists.
            val wrongList = withContext(Dispatchers.IO) {
                // Without a database the result is an empty list, which shows the empty layout.
                val db = WxltDatabaseManager.getDb() ?: return@withContext emptyList<WrongQuestionRecord>()
                val subjectId = WxltSpUtils.getHomeExamSubjectId()

                // 按科目查询答题记录
                val allRecords = WxltUserProgressDbManager.exerciseAnswerRecordDao()
                    .getWrongAnswerRecords(subjectId)

                // Returning early skips the batch question lookup when there are no records.
                if (allRecords.isEmpty()) return@withContext emptyList<WrongQuestionRecord>()

                // 按 questionId 分组，每组取最近一次作答
                val grouped = allRecords.groupBy { it.questionId }

                // 批量查询题目并按 id 建立映射
                val allIds = grouped.keys.toList()
                // One batch query covers all ids instead of one query per question; associateBy
                // keeps the last entity if an id comes back twice.
                val questionMap = db.getQuestionDao().findFullQuestionsByIds(allIds).associateBy { it.id }

                val result = mutableListOf<WrongQuestionRecord>()
                // A question whose id is missing from questionMap gets no row. wrongCount is the
                // size of the group: a question with records answered at 100, 300 and 200 gets
                // wrongCount 3, and its row takes its time and answer from the record at 300.
                for ((questionId, records) in grouped) {
                    // 在批量结果里取题目文本
                    val question = questionMap[questionId] ?: continue

                    // 取最近一次作答
                    val lastRecord = records.maxByOrNull { it.answeredAt } ?: continue
                    // 题目文本为空时改用带题目 ID 的兜底文本
                    val questionText = question.question?.trim().orEmpty()
                        .ifEmpty { He844lqe2.xjlmjtx7("", "") + questionId }

                    // The pattern and the default locale decide the shown time text, and Date
                    // reads answeredAt as epoch milliseconds.
                    val dateStr = SimpleDateFormat(He844lqe2.xjlmjtx7("", ""), Locale.getDefault())
                        .format(Date(lastRecord.answeredAt))

                    result.add(
                        WrongQuestionRecord(
                            questionId = questionId,
                            title = questionText,
                            wrongCount = records.size,
                            timeText = dateStr,
                            lastWrongAt = lastRecord.answeredAt,
                            lastWrongAnswer = lastRecord.userAnswer
                        )
                    )
                }

                // 按最近作答时间降序排列
                result.sortedByDescending { it.lastWrongAt }
            }
            // Runs on the main thread once withContext has returned the sorted list.
            adapter.submitList(wrongList)
            // After each load exactly one of the empty layout and the list is visible.
            val isEmpty = wrongList.isEmpty()
            binding.layoutEmpty.container.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    /**
     * Reloading here picks up records added while the page was hidden.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        // 每次可见时重新读取错题列表
        loadWrongList()
    }

    override fun onFirstLoad() {
        super.onFirstLoad()

        // 绑定头部标题和返回按钮
        binding.layoutHeader.apply {
            tvTitle.text = getString(R.string.wxlt_my_wrong_questions_title)
            ivBack.setOnClickListener { router.popBack() }
        }

        // 初始化 Adapter
        adapter = WxltMyWrongQuestionAdapter { record ->
            // 点击错题后以单题考试模式打开
            val exam = WxltExam(
                questions = mutableListOf(
                    WxltExamQuestion(
                        question_id = record.questionId,
                        answer = record.lastWrongAnswer,
                        isCorrect = false
                    )
                ),
                isReview = true
            )

            // The question id doubles as the chapter id, and questionIds holds only that one id,
            // matching the single-question exam.
            val chapterData = WxltChapterEntity(
                chapterId = record.questionId,
                name = getString(R.string.wxlt_my_wrong_questions_title),
                questionIds = arrayListOf(record.questionId),
                exam = exam
            )

            // The entity stays in ChapterEntityCache, and only the returned key goes into the
            // route arguments, alongside a true flag.
            val cacheKey = ChapterEntityCache.store(chapterData)
            router.pushFragment(
                He844lqe2.xjlmjtx7("", ""),
                mapOf(
                    He844lqe2.xjlmjtx7("", "") to cacheKey,
                    He844lqe2.xjlmjtx7("", "") to true
                )
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // 只在首次加载时添加分隔线装饰
        if (!itemDecorationAdded) {
            // Converts 10 dp to pixels and truncates the result; at density 2.75 this gives 27 px.
            val dp10 = (10 * resources.displayMetrics.density).toInt()
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: android.graphics.Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Every item except the last gets the bottom gap. With 3 items, positions 0
                    // and 1 get it and position 2 does not. A view that reports NO_POSITION gets
                    // no gap.
                    if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
                        outRect.bottom = dp10
                    }
                }
            })
            itemDecorationAdded = true
        }
        binding.recyclerView.adapter = adapter

        // 设置空状态提示语
        binding.layoutEmpty.content.text = getString(R.string.wxlt_my_wrong_questions_empty_tip)

        // Called here as well as in onUserVisible, so the list is filled once setup has finished.
        loadWrongList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host adds the returned view itself.
        binding = WxltFragmentMyWrongQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
