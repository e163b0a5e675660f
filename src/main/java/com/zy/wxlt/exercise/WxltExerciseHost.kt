package com.zy.wxlt.exercise

import androidx.fragment.app.Fragment
import com.zy.wxlt.helper.ExerciseListener

/**
 * 从当前 Fragment 依次向父级 Fragment 查找实现了 [ExerciseListener] 的宿主。
 */
fun Fragment.findWxltExerciseHost(): ExerciseListener? {
    return generateSequence(parentFragment) { it.parentFragment }
        .filterIsInstance<ExerciseListener>()
        .firstOrNull()
}
