/*
 * Draws a horizontal bar whose filled width is a percentage of the view's own width. onSizeChanged
 * caches the size, setProgress stores the percentage and asks for a redraw, and onDraw fills a
 * rectangle from the left edge with the shared paint.
 */
package com.google.lw.lxw.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zy.wxlt.R

class ProgressViXlwew : View {

    private var progress: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Created by initPaint in both constructors, so setColor and onDraw can assume it is non-null
     * once the view is built.
     */
    private var paint: Paint? = null


    private fun initPaint() {
        paint = Paint()
        paint!!.isDither = true
        paint!!.isAntiAlias = true
        paint!!.strokeWidth = 10f
        paint!!.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }


    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Cached here because onDraw reads these fields rather than querying the view's size each
        // frame.
        viewWidth = width
        viewHeight = height
        super.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // 按进度百分比绘制已完成部分的宽度
        canvas.drawRect(0f, 0f, (viewWidth * progress / 100).toFloat(), viewHeight.toFloat(), paint!!)
        super.onDraw(canvas)
    }

    fun setColor(color: Int) {
        paint!!.color = color
    }


    fun setProgress(progress: Int) {
        this.progress = progress
        // Schedules onDraw to run again with the new value.
        invalidate()
    }

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }
}
