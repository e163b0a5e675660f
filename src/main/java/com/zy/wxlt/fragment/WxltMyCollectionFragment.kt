/*
 * Shows the user's favorited questions in a list and opens a one-question chapter when an item is
 * tapped. On first load it sets the header, attaches a click-aware adapter and a spacing
 * decoration, then starts a coroutine tied to the view lifecycle. That coroutine reads favorites
 * from the progress database on the IO dispatcher, joins them by id with full question records
 * from the question database, and returns to the main thread to fill the adapter and switch
 * between the list and the empty layout. The binding is only assigned in onCreateView, so
 * onFirstLoad must run after the view is created.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codec.XorCipher
import com.zy.wxlt.helper.ChapterEntityCache
import app.database.dao.findFullQuestionsByIds
import app.favorites.FavoriteQuestion
import com.alibaba.android.arouter.facade.annotation.Route
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltMyCollectionAdapter
import com.zy.wxlt.databinding.WxltFragmentMyCollectionBinding
import com.zy.wxlt.entity.WxltChapterEntity
import com.zy.wxlt.utils.WxltDatabaseManager
import com.zy.wxlt.utils.WxltUserProgressDbManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收藏页。
 *
 * <p>展示用户收藏的题目；点击条目后构造只包含该题的 {@link WxltChapterEntity} 并跳转。</p>
 */
@Route(path = "/module_flavors/my_collection")
class WxltMyCollectionFragment : WxltBaseFragment() {

    private lateinit var binding: WxltFragmentMyCollectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WxltFragmentMyCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        binding.headerLayout.tvTitle.text = getString(R.string.wxlt_my_collection_title)
        binding.headerLayout.ivBack.setOnClickListener { router.popBack() }

        val adapter = WxltMyCollectionAdapter { question ->
            // 把目标题目放进单元素快照章节，序列化后作为跳转参数。
            val targetEntity = WxltChapterEntity(
                chapterId = question.questionId,
                name = getString(R.string.wxlt_my_collection_title),
                questionIds = arrayListOf(question.questionId)
            )
            router.pushFragment(
                XorCipher.decode("", ""),
                mapOf(XorCipher.decode("", "") to ChapterEntityCache.store(targetEntity))
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // 条目之间留 10dp 间距，最后一项除外。
        val itemSpacing = (10 * resources.displayMetrics.density).toInt()
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Views without an adapter position get no offset, nor does the last item: with 5
                // items, positions 0 to 3 get the bottom gap and position 4 gets none.
                if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
                    outRect.bottom = itemSpacing
                }
            }
        })
        binding.recyclerView.adapter = adapter
        binding.emptyLayout.content.text = getString(R.string.wxlt_my_collection_empty_tip)

        viewLifecycleOwner.lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                // A null database yields an empty list without reading favorites, so the empty
                // layout is shown.
                val db = WxltDatabaseManager.getDb() ?: return@withContext emptyList<FavoriteQuestion>()
                val favorites = WxltUserProgressDbManager.favoriteQuestionDao().getAllFavoriteQuestions()
                if (favorites.isEmpty()) {
                    return@withContext emptyList<FavoriteQuestion>()
                }
                // Ids are deduplicated before the query so repeated favorites ask for each
                // question once; associateBy keeps the last record when several share an id.
                val questionsById = db.getQuestionDao()
                    .findFullQuestionsByIds(favorites.map { it.questionId }.distinct())
                    .associateBy { it.id }
                // Keeps the order of the favorites list and silently drops any favorite whose
                // question is no longer in the question database.
                favorites.mapNotNull { favorite ->
                    val question = questionsById[favorite.questionId] ?: return@mapNotNull null
                    // 题干为空时以固定前缀加题目 id 作为标题。
                    val title = (question.question?.trim() ?: "").ifEmpty { "${XorCipher.decode("", "")}${favorite.questionId}" }
                    FavoriteQuestion(
                        favorite.questionId,
                        title,
                        favorite.favoritedAt,
                        SimpleDateFormat(
                            XorCipher.decode("", ""),
                            Locale.getDefault()
                        ).format(Date(favorite.favoritedAt))
                    )
                }
            }
            // withContext has returned, so the adapter and view visibility are updated back on the
            // coroutine's original dispatcher rather than on IO.
            adapter.submitList(list)
            val hasData = list.isNotEmpty()
            binding.emptyLayout.container.visibility = if (hasData) View.GONE else View.VISIBLE
            binding.recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        }
    }
}
