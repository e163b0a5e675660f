/*
 * Common read-only view of a person's contact details; subclasses must supply name and phone.
 */
package com.zy.wxlt.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
abstract class WxltIInfo : Serializable {
    abstract val nameStr: String

    abstract val phoneStr: String

    open val idNumberStr: String get() = ""

    open val emailStr: String get() = ""
}
