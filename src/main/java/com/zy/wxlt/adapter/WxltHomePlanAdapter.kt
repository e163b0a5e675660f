/*
 * Shows plan items as rows whose status badge, title strike-through and colours follow each item's
 * completion status. Taps on the row or on the badge are passed to onToggle. The adapter never
 * changes an item's status itself, so the caller must pass a new list to submitList before a
 * toggle shows. submitList replaces the list and redraws every row.
 */
package com.zy.wxlt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zy.wxlt.R
import com.zy.wxlt.databinding.WxltItemHomePlanBinding
import com.zy.wxlt.utils.WxltPlanStore

class WxltHomePlanAdapter(
    private val onToggle: (WxltPlanStore.WxltPlanItem) -> Unit
) : RecyclerView.Adapter<WxltHomePlanAdapter.VH>() {

    /**
     * Only submitList replaces this list; binding and the item count both read it.
     */
    private var plans: List<WxltPlanStore.WxltPlanItem> = emptyList()

    fun submitList(newItems: List<WxltPlanStore.WxltPlanItem>) {
        plans = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = WxltItemHomePlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = plans[position]
        val context = holder.itemView.context

        holder.binding.run {
            tvTitle.text = item.type
            tvSubtitle.text = context.getString(R.string.wxlt_plan_subtitle_format, item.title, item.duration)

            // Both branches set every styled property, because a recycled holder would otherwise
            // keep the previous row's completed or pending look.
            if (item.status == WxltPlanStore.WxltPlanItem.Status.COMPLETED) {
                circleStatus.setBackgroundResource(R.drawable.wxlt_bg_plan_status_completed)
                tvStatus.setBackgroundResource(R.drawable.wxlt_bg_plan_status_done)
                tvStatus.setTextColor(0xFF4CAA00.toInt())
                tvStatus.text = context.getString(R.string.wxlt_plan_status_done)
                // The strike-through flag is ORed in here and masked out in the else branch rather
                // than assigned, which keeps the title's other paint flags intact.
                tvTitle.paintFlags = tvTitle.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                tvTitle.setTextColor(0xFF999999.toInt())
            } else {
                circleStatus.setBackgroundResource(R.drawable.wxlt_bg_plan_status_normal)
                tvStatus.setBackgroundResource(R.drawable.wxlt_bg_plan_status_todo)
                tvStatus.setTextColor(0xFFC2803E.toInt())
                tvStatus.text = context.getString(R.string.wxlt_plan_status_pending)
                tvTitle.paintFlags = tvTitle.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvTitle.setTextColor(0xFF080808.toInt())
            }

            // The badge and the whole row both send the same item to onToggle.
            tvStatus.setOnClickListener { onToggle(item) }
            llContainer.setOnClickListener { onToggle(item) }
            // The divider is hidden under the last row only. Because this depends on plans.size, a
            // change in list length needs the full redraw that submitList triggers.
            viewDivider.visibility = if (position == plans.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = plans.size

    /**
     * The holder's item view is the binding's llContainer rather than its root.
     */
    inner class VH(val binding: WxltItemHomePlanBinding) : RecyclerView.ViewHolder(binding.llContainer)
}
