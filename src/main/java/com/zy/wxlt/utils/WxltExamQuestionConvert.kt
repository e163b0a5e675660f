/*
 * Room type converter that stores a list of WxltExamQuestion as a Gson JSON string and reads it
 * back.
 */
package com.zy.wxlt.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zy.wxlt.entity.database.WxltExamQuestion

class WxltExamQuestionConvert {
    @TypeConverter
    fun fromList(list: List<WxltExamQuestion>?): String? {
        return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun fromString(value: String?): List<WxltExamQuestion>? {
        // A null or empty string reads back as null rather than an empty list. The TypeToken keeps
        // the element type, so Gson builds WxltExamQuestion objects.
        return if (value.isNullOrEmpty()) null else Gson().fromJson(
            value,
            object : TypeToken<List<WxltExamQuestion>>() {}.type
        )
    }
}
