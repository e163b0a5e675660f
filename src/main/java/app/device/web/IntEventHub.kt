/*
 * Observers receive each value only while their owner's lifecycle is active, and are dropped when
 * it is destroyed; values may be null.
 */
package app.device.web

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * App-wide channel of one Int: the tab index the main screen is asked to check.
 */
object IntEventHub {
    private val channel = MutableLiveData<Int>()

    fun observe(owner: LifecycleOwner, observer: (Int?) -> Unit) {
        channel.observe(owner) { observer(it) }
    }
}
