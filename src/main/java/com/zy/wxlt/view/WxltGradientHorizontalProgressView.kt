/*
 * Draws a horizontal bar: a rounded track over the whole view, then a rounded segment from the
 * left edge that is progress/max of the width, shaded through three colours. Each property setter
 * clamps or stores its value and calls invalidate, so onDraw repaints.
 */
package com.zy.wxlt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.codec.XorCipher

/** 渐变填充的水平进度条。 */
class WxltGradientHorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val progressRect = RectF()

    var max = 100
        set(value) {
            // Kept at least 1 so the division in onDraw never divides by zero.
            field = value.coerceAtLeast(1)
            invalidate()
        }
    var progress = 0
        set(value) {
            // Clamped against max as it is at the moment of setting.
            field = value.coerceIn(0, max)
            invalidate()
        }

    var trackColor: Int = Color.parseColor(XorCipher.decodeBase64Xor("", ""))
        set(value) {
            field = value
            trackPaint.color = value
            invalidate()
        }

    init {
        // The property initializer bypasses its setter, so the paint gets the initial colour here.
        trackPaint.color = trackColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return
        // Using half the height as the corner radius gives fully round ends.
        val radius = h / 2f

        trackRect.set(0f, 0f, w.toFloat(), h.toFloat())
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        if (progress <= 0) return
        // The integer product comes first, then float division: w=300, progress=40, max=100 gives
        // 12000f/100 = 120f.
        val prW = (w * progress).toFloat() / max
        if (prW <= 0f) return
        progressRect.set(0f, 0f, prW, h.toFloat())
        // The gradient runs only from 0 to prW, so all three colours always fit inside the filled
        // part, with the middle one at 55% of it.
        gradientPaint.shader = LinearGradient(
            0f,
            0f,
            prW,
            0f,
            intArrayOf(
                Color.parseColor(XorCipher.decodeBase64Xor("", "")),
                Color.parseColor(XorCipher.decodeBase64Xor("", "")),
                Color.parseColor(XorCipher.decodeBase64Xor("", ""))
            ),
            floatArrayOf(0f, 0.55f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(progressRect, radius, radius, gradientPaint)
        gradientPaint.shader = null
    }
}
