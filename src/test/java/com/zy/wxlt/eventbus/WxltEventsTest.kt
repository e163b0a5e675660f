/*
 * Checks that the two events are separate channels: a value posted to one reaches that event's
 * observer and not the other's.
 */
package com.zy.wxlt.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WxltEventsTest {

    @Test
    fun eachEventReachesOnlyItsOwnObservers() {
        // A lifecycle owner held in the resumed state, so both observers are active and can
        // receive values.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val logins = mutableListOf<Boolean>()
        val subjectChanges = mutableListOf<Boolean>()
        WxltLoginSuccessEvent.observe(owner) { logins.add(it) }
        WxltHomeExamSubjectChangedEvent.observe(owner) { subjectChanges.add(it) }

        WxltLoginSuccessEvent.postValue(true)
        WxltHomeExamSubjectChangedEvent.postValue(false)

        // Each list holds exactly one value, so neither observer saw the other event's post.
        assertEquals(listOf(true), logins)
        assertEquals(listOf(false), subjectChanges)
    }
}
