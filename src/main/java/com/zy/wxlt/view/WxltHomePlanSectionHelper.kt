/*
 * Shows a seven-day strip for the current week and, below it, the stored plans for whichever day
 * is selected. Plans are read from WxltPlanStore under the selected date's ISO string, handed to
 * WxltHomePlanAdapter, and counted for the optional progress listener. Tapping a day changes
 * selectedDate, redraws the strip and reloads the list; tapping a plan in the adapter marks it
 * completed through completePlan. The layout is inflated and attached to the container as soon as
 * the helper is constructed.
 */
package com.zy.wxlt.view

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zy.wxlt.R
import com.zy.wxlt.adapter.WxltHomePlanAdapter
import com.zy.wxlt.databinding.WxltItemHomePlanDayBinding
import com.zy.wxlt.databinding.WxltLayoutHomePlanBinding
import com.zy.wxlt.utils.WxltPlanStore
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * The java.time types used throughout need API 26 or higher.
 */
@RequiresApi(Build.VERSION_CODES.O)
class WxltHomePlanSectionHelper(
    private val fragment: Fragment,
    private val container: FrameLayout,
    private val progressListener: ((completed: Int, total: Int) -> Unit)? = null
) {
    /**
     * Passing true attaches the inflated layout to the container immediately, so the caller does
     * not add the root itself.
     */
    private val binding = WxltLayoutHomePlanBinding.inflate(LayoutInflater.from(container.context), container, true)
    private val planAdapter = WxltHomePlanAdapter { item ->
        completePlan(item)
    }
    /**
     * This starts at today, which always falls inside weekDates, so one day is highlighted on
     * first render.
     */
    private var selectedDate = LocalDate.now()
    /**
     * This is computed once at construction, so the strip keeps showing the week the helper was
     * created in.
     */
    private val weekDates = buildWeekDates()
    /**
     * These are indexed in the same order as weekDates, so entry 0 belongs to Monday.
     */
    private val weekdayLabels = listOf(
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", ""),
        app.codec.He844lqe2.xjlmjtx7("", "")
    )

    /**
     * The layout manager and adapter are set before refreshPlans submits the first list.
     */
    init {
        binding.rvPlanList.layoutManager = LinearLayoutManager(container.context)
        binding.rvPlanList.adapter = planAdapter
        binding.rvPlanList.setHasFixedSize(false)
        renderDays()
        refreshPlans()
    }

    // Pending or in-progress plans become completed; other states are left alone.
    private fun completePlan(item: WxltPlanStore.WxltPlanItem) {
        val nextStatus = when (item.status) {
            WxltPlanStore.WxltPlanItem.Status.PENDING, WxltPlanStore.WxltPlanItem.Status.IN_PROGRESS ->
                WxltPlanStore.WxltPlanItem.Status.COMPLETED
            else -> item.status
        }
        // Returning early skips the store write and the reload when the status did not change.
        if (nextStatus == item.status) return
        // The plan is saved under the same date key that refreshPlans later reads.
        WxltPlanStore.updateStatus(fragment.requireContext(), selectedDate.toString(), item.id, nextStatus)
        refreshPlans()
    }

    // Dates of the current week, Monday first.
    private fun buildWeekDates(): List<LocalDate> {
        // If today is a Wednesday this moves back two days; if it is a Sunday, six days, because
        // the ISO week starts on Monday.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        return (0..6).map { monday.plusDays(it.toLong()) }
    }

    private fun renderDays() {
        // Each render rebuilds all seven cells, so the old ones are removed first to avoid
        // appending duplicates.
        binding.layoutCalendar.removeAllViews()
        weekDates.forEachIndexed { index, date ->
            val dayBinding = WxltItemHomePlanDayBinding.inflate(
                LayoutInflater.from(container.context),
                binding.layoutCalendar,
                false
            )
            dayBinding.tvWeek.text = weekdayLabels[index]
            dayBinding.tvDay.text = date.dayOfMonth.toString()

            // "Selected" and "today" are checked separately: the today label replaces the weekday
            // label only when today is also selected, and an unselected today looks like any other
            // day.
            val selected = date == selectedDate
            val today = date == LocalDate.now()
            if (selected) {
                dayBinding.llContainer.setBackgroundResource(R.drawable.wxlt_bg_plan_day_selected)
                dayBinding.tvWeek.setTextColor(android.graphics.Color.WHITE)
                dayBinding.tvDay.setTextColor(android.graphics.Color.WHITE)
                dayBinding.tvDay.setBackgroundResource(R.drawable.wxlt_bg_plan_day_circle)
                if (today) {
                    dayBinding.tvToday.visibility = View.VISIBLE
                    dayBinding.tvWeek.visibility = View.GONE
                } else {
                    dayBinding.tvToday.visibility = View.GONE
                    dayBinding.tvWeek.visibility = View.VISIBLE
                }
            } else {
                dayBinding.llContainer.setBackgroundResource(R.drawable.wxlt_bg_plan_day_normal)
                dayBinding.tvWeek.setTextColor(0xFF999999.toInt())
                dayBinding.tvDay.setTextColor(0xFF333333.toInt())
                // Clearing the circle matters because every cell is redrawn after each tap.
                dayBinding.tvDay.background = null
                dayBinding.tvToday.visibility = View.GONE
                dayBinding.tvWeek.visibility = View.VISIBLE
            }

            // The whole strip is redrawn so the highlight moves to the tapped day before that
            // day's plans are loaded.
            dayBinding.llContainer.setOnClickListener {
                selectedDate = date
                renderDays()
                refreshPlans()
            }
            binding.layoutCalendar.addView(dayBinding.llContainer)
        }
    }

    private fun refreshPlans() {
        val plans = WxltPlanStore.getPlans(fragment.requireContext(), selectedDate.toString())
        planAdapter.submitList(plans)
        val total = plans.size
        // For example, three plans with one completed report (1, 3); a day with no plans reports
        // (0, 0).
        val completed = plans.count { it.status == WxltPlanStore.WxltPlanItem.Status.COMPLETED }
        progressListener?.invoke(completed, total)

        if (plans.isEmpty()) {
            binding.rvPlanList.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.rvPlanList.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Callers use this to reload the list after the store has been changed elsewhere.
     */
    fun refresh() {
        refreshPlans()
    }

    /**
     * This returns the same yyyy-MM-dd string that is used as the store key.
     */
    fun getSelectedDate(): String = selectedDate.toString()
}
