/*
 * Drives the subject area of the exam-paper builder screen, which has two modes: a fixed pair of
 * left and right cards, or a horizontal RecyclerView of subjects. bindSubjectDisplay shows the
 * card pair, hides the list and passes highlighting to applySubjectCardStyle. bindSubjectRecycler
 * does the reverse and sizes the items once the list has been laid out. For list items to appear,
 * setupSubjectRecycler must first attach the layout manager, adapter and spacing decoration; it is
 * guarded, so calling it again adds nothing.
 */
package com.zy.wxlt.utils

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltExamSubjectAdapter
import com.zy.wxlt.databinding.WxltLayoutExamGenerateBodyBinding

/**
 * 组卷页面 UI 辅助（科目卡片、科目列表样式）。
 */
object WxltExamGenerateUiHelper {

    /** 根据左侧是否选中，设置两张科目卡片的背景与文字颜色 */
    fun applySubjectCardStyle(binding: WxltLayoutExamGenerateBodyBinding, isLeftSelected: Boolean) {
        // The two cards always get opposite drawables, so exactly one of them looks selected.
        binding.cardSubjectLeft.setBackgroundResource(
            if (isLeftSelected) R.drawable.wxlt_exam_option_selected else R.drawable.wxlt_exam_option_unselected
        )
        binding.cardSubjectRight.setBackgroundResource(
            if (isLeftSelected) R.drawable.wxlt_exam_option_unselected else R.drawable.wxlt_exam_option_selected
        )
        // Text colours follow the backgrounds: green on the selected card, grey (color_999999) on
        // the other.
        binding.tvSubjectLeft.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (isLeftSelected) R.color.wxlt_exam_text_green else R.color.color_999999
            )
        )
        binding.tvSubjectRight.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (isLeftSelected) R.color.color_999999 else R.color.wxlt_exam_text_green
            )
        )
    }

    /**
     * Switches to the two-card mode. With the defaults (enabled = false) the cards only show the
     * current choice and do not respond to taps. With showRight = false the right card is hidden
     * and also disabled, leaving a single card.
     */
    fun bindSubjectDisplay(
        binding: WxltLayoutExamGenerateBodyBinding,
        leftText: String,
        rightText: String,
        levelName: String,
        leftSelected: Boolean,
        enabled: Boolean = false,
        showRight: Boolean = true,
        onLeftClick: (() -> Unit)? = null,
        onRightClick: (() -> Unit)? = null
    ) {
        binding.layoutSubjectDual.visibility = View.VISIBLE
        binding.rvSubject.visibility = View.GONE
        binding.tvSubjectLeft.text = leftText
        binding.tvSubjectRight.text = rightText
        binding.tvExamLevelName.text = levelName
        binding.cardSubjectRight.visibility = if (showRight) View.VISIBLE else View.GONE
        binding.cardSubjectLeft.isClickable = enabled
        binding.cardSubjectRight.isClickable = enabled && showRight
        binding.cardSubjectLeft.isEnabled = enabled
        binding.cardSubjectRight.isEnabled = enabled && showRight
        // setOnClickListener sets the view clickable again. So the enabled checks inside the
        // listeners, together with isEnabled, are what keep a disabled card from calling its
        // callback.
        binding.cardSubjectLeft.setOnClickListener { if (enabled) onLeftClick?.invoke() }
        binding.cardSubjectRight.setOnClickListener {
            if (enabled && showRight) onRightClick?.invoke()
        }
        // Highlighting depends only on leftSelected, so a disabled pair still shows which side is
        // chosen.
        applySubjectCardStyle(binding, leftSelected)
    }

    /** 显示科目列表，并按科目数量计算条目宽度（最多两列） */
    fun bindSubjectRecycler(
        binding: WxltLayoutExamGenerateBodyBinding,
        adapter: WxltExamSubjectAdapter,
        subjects: List<String>,
        examLevelName: String,
        selectedIndex: Int
    ) {
        binding.tvExamLevelName.text = examLevelName
        // An empty list hides both the subject card and the list, then returns before the adapter
        // is touched, so the adapter keeps its earlier options.
        binding.cardExamSubject.visibility = if (subjects.isNotEmpty()) View.VISIBLE else View.GONE
        binding.layoutSubjectDual.visibility = View.GONE
        binding.rvSubject.visibility = if (subjects.isNotEmpty()) View.VISIBLE else View.GONE
        if (subjects.isEmpty()) {
            return
        }
        adapter.submitOptions(subjects, selectedIndex)
        // Posting waits until the list has been measured, so width is real. Example with 3
        // subjects, density 3 and width 900: spacing is 18, columns is 2, totalSpacing is 18, and
        // itemWidth is (900 - 18) / 2 = 441. Two items fill the row and the third scrolls into
        // view. A single subject takes the full width.
        binding.rvSubject.post {
            val spacing = (6 * binding.root.resources.displayMetrics.density).toInt()
            val columns = if (subjects.size > 1) 2 else 1
            val totalSpacing = spacing * (columns - 1)
            // coerceAtLeast(0) stops the width going negative when the list is narrower than the
            // spacing, for example when it is still 0 wide.
            val itemWidth = ((binding.rvSubject.width - totalSpacing).coerceAtLeast(0)) / columns
            adapter.itemWidth = itemWidth
            // A full refresh is needed so that holders already bound pick up the new itemWidth.
            adapter.notifyDataSetChanged()
        }
    }

    fun setupSubjectRecycler(binding: WxltLayoutExamGenerateBodyBinding, adapter: WxltExamSubjectAdapter) {
        // This early return makes repeat calls do nothing. Without it, every call would stack
        // another decoration and widen the gaps.
        if (binding.rvSubject.layoutManager != null) {
            return
        }
        binding.rvSubject.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvSubject.adapter = adapter
        // Uses the same 6dp formula as bindSubjectRecycler, so the gap added here matches the gap
        // subtracted when item widths are computed.
        val spacing = (6 * binding.root.resources.displayMetrics.density).toInt()
        binding.rvSubject.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Views being removed or animated have no adapter position and get no offset.
                if (position == RecyclerView.NO_POSITION) return
                val count = parent.adapter?.itemCount ?: 0
                // Only items before the last get a right gap, so n items have n - 1 gaps. For two
                // columns that is one gap, matching totalSpacing.
                if (position < count - 1) {
                    outRect.right = spacing
                }
            }
        })
    }
}
