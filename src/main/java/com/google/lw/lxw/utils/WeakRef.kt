/*
 * Unlike NonNullWeakRef, reading yields null once the referent is collected; each write replaces
 * the weak reference with a new one.
 */
package com.google.lw.lxw.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRef<T>(
    initializer: () -> T? = { null }
) {
    private var ref = WeakReference<T?>(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return ref.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = WeakReference(value)
    }
}
