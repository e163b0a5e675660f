/*
 * Gives each item in the jump dialog's list a fixed pixel gap on its right and bottom, and skips
 * views that have no adapter position.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 的 ItemDecoration，用于设置跳转对话框中每个题目项的间距。
 */
private class JumpDialogItemDecoration(
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // 检查项目位置是否无效
        if (itemPosition == RecyclerView.NO_POSITION) return
        outRect.right = spacingPx // 设置右侧间距
        outRect.bottom = spacingPx // 设置底部间距
    }
}
