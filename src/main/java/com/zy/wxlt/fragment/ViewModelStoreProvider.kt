/*
 * Casts the produced owner to ViewModelStoreOwner and returns its store, and any other type
 * throws.
 */
package com.zy.wxlt.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreOf(ownerProducer: () -> Any): ViewModelStore =
    (ownerProducer() as ViewModelStoreOwner).viewModelStore
