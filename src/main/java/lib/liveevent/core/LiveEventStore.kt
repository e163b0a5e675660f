/*
 * getOrPut runs under the object's lock, so concurrent first calls for one key get a single
 * instance. The type argument is neither stored nor checked; it only drives the unchecked cast.
 */
package lib.liveevent.core

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event channels: one MutableLiveData per key, made on first use and shared by every caller of that key.
 */
object LiveEventStore {

    private val channels = HashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getChannel(key: String, type: Class<T>): MutableLiveData<T> {
        return channels.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>
    }
}
