/*
 * Wraps a fragment in a lambda that always returns that same fragment.
 */
package com.zy.wxlt.fragment

import androidx.fragment.app.Fragment

internal fun Fragment.fragmentProvider(): () -> Fragment = { this }
