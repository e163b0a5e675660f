package com.zy.wxlt.entity

import androidx.annotation.Keep

/**
 * 附加信息收集实体
 */
@Keep
data class WxltInformationCollectionDetailModel(
    val title: String,
    val des: String
) : java.io.Serializable
