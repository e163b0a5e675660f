/*
 * Wraps a LiveEventStore channel of Boolean values that is keyed by this object's simple class
 * name. Because observe and postValue compute the same key, a value posted here reaches every
 * observer registered through observe.
 */
package com.zy.wxlt.eventbus

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import lib.liveevent.core.LiveEventStore

@Keep
object WxltHomeExamSubjectChangedEvent {
    fun observe(owner: LifecycleOwner?, observer: Observer<Boolean>) {
        LiveEventStore.getChannel(
            WxltHomeExamSubjectChangedEvent::class.java.simpleName,
            Boolean::class.java
        ).observe(owner!!, observer)
    }

    fun postValue(changed: Boolean) {
        LiveEventStore.getChannel(
            WxltHomeExamSubjectChangedEvent::class.java.simpleName,
            Boolean::class.java
        ).value = changed
    }
}
