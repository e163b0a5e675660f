/*
 * Shows exercise options from WxltExerciseItemEntity in a RecyclerView, using one of two visual
 * styles chosen at construction. setItems replaces the whole list and redraws it. onBindViewHolder
 * first resets each recycled row to neutral colours, sizes and a hidden icon, then picks the
 * background and state icon from the item's correct code or, when ungraded, its selection flag. A
 * tap reports the holder's current adapter position to a single listener.
 */
package com.zy.wxlt.exercise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemExerciseBinding
import com.zy.wxlt.entity.WxltExerciseItemEntity

/**
 * useDailyStyle selects a 28dp index badge and the daily card drawables; otherwise a 24dp badge
 * with no background and the exam card drawables are used.
 */
class WxltExerciseAdapter(private val useDailyStyle: Boolean = false) : RecyclerView.Adapter<WxltExerciseAdapter.VH>() {

    /**
     * Changes made to this list directly are not drawn until the adapter is notified.
     */
    val items = mutableListOf<WxltExerciseItemEntity>()
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Copies the elements into items, so later changes to the caller's list do not reach the
     * adapter; an empty list removes every row.
     */
    fun setItems(list: List<WxltExerciseItemEntity>) {
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: (Int) -> Unit) { onItemClickListener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = WxltItemExerciseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.binding.index.text = item.index
        holder.binding.content.text = item.content

        // A recycled holder may still show the icon from a previous item, so it is hidden here
        // before a graded branch shows it again.
        holder.binding.stateIcon.visibility = View.GONE
        holder.binding.index.visibility = View.VISIBLE

        val colorNormal = ContextCompat.getColor(holder.itemView.context, R.color.color_666666)
        val colorCorrect = ContextCompat.getColor(holder.itemView.context, R.color.wxlt_daily_primary)
        val colorWrong = ContextCompat.getColor(holder.itemView.context, R.color.wxlt_exam_error)

        // The daily branch leaves the index background as it was, while the exam branch clears it.
        if (useDailyStyle) {
            val sizePx = holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_28)
            holder.binding.index.layoutParams.width = sizePx
            holder.binding.index.layoutParams.height = sizePx
            holder.binding.index.setTextColor(colorNormal)
        } else {
            holder.binding.index.layoutParams.width = holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_24)
            holder.binding.index.layoutParams.height = holder.itemView.resources.getDimensionPixelSize(R.dimen.dp_24)
            holder.binding.index.background = null
            holder.binding.index.setTextColor(colorNormal)
        }
        holder.binding.content.setTextColor(colorNormal)

        val bgNormal = if (useDailyStyle) R.drawable.wxlt_daily_option_card_bg else R.drawable.wxlt_exam_card_bg_r5
        val bgSelected = if (useDailyStyle) R.drawable.wxlt_daily_option_card_selected else R.drawable.wxlt_shape_option_selected

        // When correct is null, only isSelected picks the background; for example, a selected item
        // in daily style gets wxlt_daily_option_card_selected.
        if (item.correct == null) {
            if (item.isSelected) setItemBackground(holder.itemView, bgSelected)
            else setItemBackground(holder.itemView, bgNormal)
        } else {
            // 1: answered correctly, 2: answered wrongly, 3: correct option that was not selected
            when (item.correct) {
                // Graded codes 1 to 3 use the same selected or wrong drawables in both styles;
                // only the fallback branch keeps the style-specific normal card.
                1 -> {
                    setItemBackground(holder.itemView, R.drawable.wxlt_shape_option_selected)
                    holder.binding.stateIcon.visibility = View.VISIBLE
                    holder.binding.index.setTextColor(colorCorrect)
                    holder.binding.stateIcon.setImageResource(R.drawable.wxlt_ic_correct)
                }
                2 -> {
                    setItemBackground(holder.itemView, R.drawable.wxlt_shape_option_wrong)
                    holder.binding.stateIcon.visibility = View.VISIBLE
                    holder.binding.index.setTextColor(colorWrong)
                    holder.binding.stateIcon.setImageResource(R.drawable.wxlt_ic_wrong)
                }
                // Code 3 leaves the index colour at the normal grey set above.
                3 -> {
                    setItemBackground(holder.itemView, R.drawable.wxlt_shape_option_selected)
                    holder.binding.stateIcon.visibility = View.VISIBLE
                    holder.binding.stateIcon.setImageResource(R.drawable.wxlt_ic_correct_not_selected)
                }
                else -> {
                    // Any other code, such as 0, falls back to the normal card with no icon.
                    setItemBackground(holder.itemView, bgNormal)
                    holder.binding.stateIcon.visibility = View.GONE
                }
            }
        }

        // The position is read when the click happens, so it follows moves made after binding; it
        // is RecyclerView.NO_POSITION (-1) if the row has been removed.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(holder.bindingAdapterPosition) }
    }

    // Changing the background resource resets padding, so it is restored afterwards
    private fun setItemBackground(root: View, resId: Int) {
        val paddingLeft = root.paddingLeft
        val paddingTop = root.paddingTop
        val paddingRight = root.paddingRight
        val paddingBottom = root.paddingBottom
        root.setBackgroundResource(resId)
        root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Keeps the view binding so onBindViewHolder can reach child views without looking them up.
     */
    class VH(val binding: WxltItemExerciseBinding) : RecyclerView.ViewHolder(binding.root)
}
