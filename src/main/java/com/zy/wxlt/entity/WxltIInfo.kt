package com.zy.wxlt.entity

import androidx.annotation.Keep

import java.io.Serializable

@Keep
abstract class WxltIInfo : Serializable {
    abstract fun getNameStr(): String

    abstract fun getPhoneStr(): String

    open fun getIdNumberStr(): String = ""

    open fun getEmailStr(): String = ""
}
