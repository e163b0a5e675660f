/*
 * Wraps a question index as a no-argument callback that smoothly scrolls the fragment's ViewPager2
 * to that page and then dismisses the dialog.
 */
package com.zy.wxlt.fragment

import androidx.appcompat.app.AlertDialog

/**
 * 自定义 Lambda，处理跳转操作，作为 RecyclerView Adapter 的回调。
 */
private class SwitchPageAndDismissAction(
    private val fragment: WxltDailyPracticeFragment,
    private val itemIndex: Int,
    private val alertDialog: AlertDialog
) : () -> Unit {
    /**
     * 跳转到指定题目页面并关闭对话框。
     */
    private fun switchPageAndDismiss() { // 跳转到指定页
        fragment.getBinding().viewPager2.setCurrentItem(itemIndex, true)
        // The dialog is dismissed after the page change, so it closes even when the target is the
        // current page.
        alertDialog.dismiss()
    }

    override fun invoke() { // 跳转到指定页
        switchPageAndDismiss()
    }
}
