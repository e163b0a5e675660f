package com.zy.wxlt.utils

import android.content.Context
import com.zy.wxlt.utils.WxltPlanStore.WxltPlanItem.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WxltPlanStoreTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun plansAreKeptPerDateAndTheirStatusChanges() {
        WxltPlanStore.addPlan(ctx, "2026-12-16", "Chapter 1", "Practice", "20")
        WxltPlanStore.addPlan(ctx, "2026-12-16", "Paper 2019", "Exam", "1")
        WxltPlanStore.addPlan(ctx, "2026-12-17", "Review", "Wrong", "5")

        val plans = WxltPlanStore.getPlans(ctx, "2026-12-16")
        assertEquals(listOf("Chapter 1", "Paper 2019"), plans.map { it.title })
        assertEquals(listOf(Status.PENDING, Status.PENDING), plans.map { it.status })
        assertEquals("20", plans[0].duration)
        assertEquals(emptyList<WxltPlanStore.WxltPlanItem>(), WxltPlanStore.getPlans(ctx, "2026-12-18"))

        WxltPlanStore.updateStatus(ctx, "2026-12-16", plans[1].id, Status.COMPLETED)
        assertEquals(listOf(Status.PENDING, Status.COMPLETED), WxltPlanStore.getPlans(ctx, "2026-12-16").map { it.status })
        assertEquals(Status.PENDING, WxltPlanStore.getPlans(ctx, "2026-12-17").single().status)
    }

    @Test
    fun customTypesAreAddedOnce() {
        WxltPlanStore.addCustomType(ctx, "Flash cards")
        WxltPlanStore.addCustomType(ctx, "Essay")
        WxltPlanStore.addCustomType(ctx, "Flash cards")
        assertEquals(listOf("Flash cards", "Essay"), WxltPlanStore.getCustomTypes(ctx))
    }
}
