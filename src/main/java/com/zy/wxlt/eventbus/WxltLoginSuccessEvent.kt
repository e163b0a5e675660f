package com.zy.wxlt.eventbus

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import lib.liveevent.core.LiveEventStore

@Keep
object WxltLoginSuccessEvent {
    fun observe(owner: LifecycleOwner?, observer: Observer<Boolean>) {
        LiveEventStore.getChannel(
            WxltLoginSuccessEvent::class.java.simpleName,
            Boolean::class.java
        ).observe(owner!!, observer)
    }

    fun postValue(loggedIn: Boolean) {
        LiveEventStore.getChannel(
            WxltLoginSuccessEvent::class.java.simpleName,
            Boolean::class.java
        ).value = loggedIn
    }
}
