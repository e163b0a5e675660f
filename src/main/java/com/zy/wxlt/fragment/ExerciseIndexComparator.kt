/*
 * Sorts exercise item entities into ascending order of their index.
 */
package com.zy.wxlt.fragment

import com.zy.wxlt.entity.WxltExerciseItemEntity
import java.util.Comparator

class ExerciseIndexComparator : Comparator<WxltExerciseItemEntity> {
    /**
     * Equal indexes compare as zero, so they keep their relative order in stable sorts.
     */
    override fun compare(o1: WxltExerciseItemEntity, o2: WxltExerciseItemEntity): Int =
        compareValues(o1.index, o2.index)
}
