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
            titleText.text = item.type
            subtitleText.text = context.getString(R.string.wxlt_plan_subtitle_format, item.title, item.duration)

            if (item.status == WxltPlanStore.WxltPlanItem.Status.COMPLETED) {
                circleStatusView.setBackgroundResource(R.drawable.wxlt_bg_plan_status_completed)
                statusText.setBackgroundResource(R.drawable.wxlt_bg_plan_status_done)
                statusText.setTextColor(0xFF4CAA00.toInt())
                statusText.text = context.getString(R.string.wxlt_plan_status_done)
                titleText.paintFlags = titleText.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                titleText.setTextColor(0xFF999999.toInt())
            } else {
                circleStatusView.setBackgroundResource(R.drawable.wxlt_bg_plan_status_normal)
                statusText.setBackgroundResource(R.drawable.wxlt_bg_plan_status_todo)
                statusText.setTextColor(0xFFC2803E.toInt())
                statusText.text = context.getString(R.string.wxlt_plan_status_pending)
                titleText.paintFlags = titleText.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                titleText.setTextColor(0xFF080808.toInt())
            }

            statusText.setOnClickListener { onToggle(item) }
            contentLayout.setOnClickListener { onToggle(item) }
            dividerView.visibility = if (position == plans.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun getItemCount(): Int = plans.size

    inner class VH(val binding: WxltItemHomePlanBinding) : RecyclerView.ViewHolder(binding.contentLayout)
}
