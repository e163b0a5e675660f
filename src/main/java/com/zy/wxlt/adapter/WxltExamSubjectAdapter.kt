/*
 * Shows a single-choice list of subject options, giving the option at selectedIndex a selected
 * background and green text while the rest are grey. Tapping a different option only reports its
 * position to onOptionSelected. The highlight moves only when selectOption is called, which
 * rebinds just the old and new rows. submitOptions replaces the list and resets the selection.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemExamSubjectOptionBinding

class WxltExamSubjectAdapter(
    private val onOptionSelected: (Int) -> Unit
) : RecyclerView.Adapter<WxltExamSubjectAdapter.OptionViewHolder>() {

    private var options: List<String> = emptyList()
    /**
     * Stays within the option range after every call to submitOptions or selectOption, and only
     * this class can set it.
     */
    var selectedIndex: Int = 0
        private set
    /**
     * Read at bind time for every row, so a change reaches only rows bound after it.
     */
    var itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun submitOptions(newOptions: List<String>, defaultSelectedIndex: Int) {
        options = newOptions
        // Clamped to the list, so a default of 5 with three options becomes 2. For an empty list,
        // coerceAtLeast raises the upper bound from -1 to 0, which gives 0 instead of a coerceIn
        // error on an empty range.
        selectedIndex = defaultSelectedIndex.coerceIn(0, newOptions.lastIndex.coerceAtLeast(0))
        notifyDataSetChanged()
    }

    fun selectOption(index: Int) {
        // With no options, lastIndex is -1 and there is no row to rebind.
        if (options.isEmpty()) return
        val oldIndex = selectedIndex
        selectedIndex = index.coerceIn(0, options.lastIndex)
        // Only the two affected rows rebind. Nothing happens when the clamped index is unchanged,
        // for example selecting 9 of three options while 2 is already selected.
        if (oldIndex != selectedIndex) {
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = WxltItemExamSubjectOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val optionText = options.getOrNull(position).orEmpty()
        val isSelected = position == selectedIndex
        
        // 设置item宽度
        val layoutParams = RecyclerView.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // New params are set on each bind so that a recycled row picks up the current itemWidth.
        holder.itemView.layoutParams = layoutParams
        
        holder.binding.subjectName.text = optionText
        holder.binding.root.setBackgroundResource(
            if (isSelected) R.drawable.wxlt_exam_option_selected else R.drawable.wxlt_exam_option_unselected
        )
        holder.binding.subjectName.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (isSelected) R.color.wxlt_exam_text_green else R.color.color_999999
            )
        )
        holder.itemView.setOnClickListener {
            // Tapping the option that is already selected does nothing.
            if (position != selectedIndex) {
                onOptionSelected(position)
            }
        }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(val binding: WxltItemExamSubjectOptionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
