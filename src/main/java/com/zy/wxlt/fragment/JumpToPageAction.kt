/*
 * Callback that smoothly scrolls the fragment's pager to the chosen page, then closes the dialog.
 */
package com.zy.wxlt.fragment

import androidx.appcompat.app.AlertDialog

/**
 * 跳转到所选题目并关闭弹窗。
 */
class JumpToPageAction(
    private val fragment: WxltExerciseFragment,
    private val page: Int,
    private val dialog: AlertDialog,
) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) { viewPager2.setCurrentItem(page, true) }
        dialog.dismiss()
    }
}
