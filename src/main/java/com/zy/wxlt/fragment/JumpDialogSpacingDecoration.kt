/*
 * Adds spacing pixels to the right and bottom of each jump-dialog item that has an adapter
 * position.
 */
package com.zy.wxlt.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 跳转弹窗中题号之间的间距。
 */
class JumpDialogSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
