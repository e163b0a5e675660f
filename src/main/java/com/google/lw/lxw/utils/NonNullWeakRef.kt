/*
 * Reading returns the referent through !!, so a read after it has been collected, or before any
 * non-null value was set, throws NullPointerException. Writing null is allowed.
 */
package com.google.lw.lxw.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps its value only through a weak reference.
 */
class NonNullWeakRef<T>(init: () -> T? = { null }) {

    var ref: WeakReference<T> = WeakReference(init.invoke())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return ref.get()!!
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = WeakReference(value)
    }
}
