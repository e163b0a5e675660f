package com.zy.wxlt.entity

import androidx.annotation.Keep

/**
 * 附加信息收集类型实体
 */
@Keep
data class WxltInformationCollectionModel(
    val title: String,
    val detailList: ArrayList<WxltInformationCollectionDetailModel>,
    val noDataStr: String = ""
) : java.io.Serializable
