/*
 * Shows the user's saved exam records as a list filtered by the exam subject chosen on the home
 * screen, and opens a tapped record for review. onCreateView inflates the binding, which
 * onFirstLoad then wires up with the header, the list spacing and the adapter. A coroutine reads
 * all user exams from the database on the IO dispatcher. Back on the main thread it filters them
 * with filterExamsBySubject, copies them into WxltExam items, submits them to the adapter, and
 * shows either the list or the empty layout. Tapping an item builds a WxltChapterEntity, stores it
 * in ChapterEntityCache and pushes a route carrying the returned id.
 */
package com.zy.wxlt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.helper.ChapterEntityCache
import app.codec.XorCipher
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltExamHistoryAdapter
import com.zy.wxlt.databinding.WxltFragmentExamHistoryBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.database.WxltExam
import com.zy.wxlt.entity.database.WxltUserExam
import com.zy.wxlt.utils.WxltExamRecordSubjectStore
import com.zy.wxlt.utils.WxltSpUtils
import com.zy.wxlt.utils.WxltUserProgressDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/module_flavors/exam_history")
class WxltExamHistoryFragment : WxltBaseFragment() {

    private lateinit var binding: WxltFragmentExamHistoryBinding

    override fun onFirstLoad() {
        super.onFirstLoad()

        binding.layoutHeader.tvTitle.text = getString(R.string.wxlt_exam_history)
        binding.layoutHeader.ivBack.setOnClickListener { onBackClick(it) }

        // The click callback marks the item as a review and collects its non-null question ids,
        // which is an empty list when questions is null. If the trimmed title is empty it uses the
        // history string resource instead, so a title of "  " becomes that resource text.
        val adapter = WxltExamHistoryAdapter { item ->
            item.isReview=true
            val questionIds = item.questions?.mapNotNull { it.question_id } ?: emptyList()
            val title = item.title?.trim().orEmpty().ifEmpty { getString(R.string.wxlt_exam_history) }
            val entity : WxltChapterEntity = WxltChapterEntity(
                name = title,
                questionIds = ArrayList(questionIds),
                exam = item,
                fromMyExamHistory = true
            )
            // Only the cache id goes into the route arguments, so the next fragment must read the
            // entity back from ChapterEntityCache.
            val id = ChapterEntityCache.store(entity)
            router.pushFragment(XorCipher.decodeBase64Xor("", ""),
                mapOf(XorCipher.decodeBase64Xor("", "") to id))
        }

        val marginDp = 10
        // Converts 10 dp to whole pixels by truncation; at density 2.75 this gives 27.5, which
        // becomes 27.
        val marginPx = (marginDp * resources.displayMetrics.density).toInt()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: android.view.View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                // Every row except the last gets the bottom gap, so space appears only between
                // rows. With 3 items, positions 0 and 1 get the margin and position 2 does not; a
                // view with NO_POSITION gets no offset at all.
                if (position < state.itemCount - 1) {
                    outRect.bottom = marginPx
                }
            }
        })
        binding.recyclerView.adapter = adapter

        // Tied to viewLifecycleOwner, so the work is cancelled with the view and never touches the
        // binding after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                WxltUserProgressDbManager.userExamDao().getAllUserExams()
            }
            // 按首页选择的考试科目过滤
            val selectedCategoryId = WxltSpUtils.getHomeExamSubjectId()
            val filtered = filterExamsBySubject(list, selectedCategoryId)
            // Each record is rebuilt as a WxltExam with the same field values before it reaches
            // the adapter.
            val mapped = filtered.toList()
                .map { el ->
                    WxltExam(el.id, el.duration, el.start_time, el.title, el.questions, el.total_score, el.isReview)
                }
            adapter.submitList(mapped)
            val isEmpty = mapped.isEmpty()
            // Exactly one of the empty layout and the list is visible at a time.
            binding.layoutEmpty.container.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun onBackClick(v: android.view.View) {
        router.popBack()
    }

    /**
     * 按所选科目过滤考试：
     * 所选ID不在可选科目列表中时展示全部考试；
     * 否则优先使用考试记录的科目ID，其次使用开始考试时保存的科目，最后从标题解析。
     */
    private fun filterExamsBySubject(list: List<WxltUserExam>, selectedCategoryId: Int): List<WxltUserExam> {
        val selectableIds = WxltSubSubjectEntityUtil.getData().map { it.id }
        // 所选ID不是可选科目：展示全部考试
        if (selectedCategoryId !in selectableIds) {
            return list
        }
        // A record's subject is its own examSubjectId when that is positive, otherwise the value
        // saved in WxltExamRecordSubjectStore for its id. The title is parsed only when both give
        // null. For example, examSubjectId 0 with a stored 31 matches selection 31, while a title
        // that parses to null never matches.
        return list.filter { exam ->
            val subjectId = exam.examSubjectId?.takeIf { it > 0 }
                ?: WxltExamRecordSubjectStore.get(exam.id)
            if (subjectId != null) {
                subjectId == selectedCategoryId
            } else {
                parseSubjectIdFromTitle(exam.title) == selectedCategoryId
            }
        }
    }

    /** 从考试标题里解析科目ID，用于没有科目ID的考试 */
    private fun parseSubjectIdFromTitle(title: String?): Int? {
        // A null or blank title gives null. Otherwise the first keyword pair found decides 30 or
        // 31, with the pair for 30 checked first.
        val t = title?.trim().orEmpty()
        if (t.isEmpty()) return null
        return when {
            t.contains(XorCipher.decodeBase64Xor("", "")) || t.contains(XorCipher.decodeBase64Xor("", "")) -> 30
            t.contains(XorCipher.decodeBase64Xor("", "")) || t.contains(XorCipher.decodeBase64Xor("", "")) -> 31
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The layout is inflated with attachToParent false, because the fragment manager attaches
        // the returned root to the container.
        binding = WxltFragmentExamHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
