/*
 * Draws a circular progress ring: a full track circle in the start colour, then a clockwise arc
 * from twelve o'clock covering progress/max of a turn, shaded toward the end colour. onDraw and
 * the cap helper read the stroke width, centre, radius and bounds that onSizeChanged sets. A
 * near-full turn is drawn as one round-capped arc. Shorter arcs are butt-ended and finished with
 * two filled circles.
 */
package com.zy.wxlt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.codec.XorCipher
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class WxltGradientRingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * setProgressAndMax keeps this at least 1, so the sweep division in onDraw never divides by
     * zero.
     */
    private var max = 1
    private var progress = 0

    private var strokeWidth = 0f
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private val startColor = Color.parseColor(XorCipher.decodeBase64Xor("", ""))
    private val endColor = Color.parseColor(XorCipher.decodeBase64Xor("", ""))

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = startColor
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }
    private val endCapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = endColor
    }
    private val startCapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        /** 与环轨起始色一致，用于 -90° 起笔处 */
        color = startColor
    }
    private val arcBounds = RectF()
    private val gradientMatrix = Matrix()

    /**
     * Returns early when nothing changed. progress is not clamped to max, but any value at or
     * beyond max draws a full ring.
     */
    fun setProgressAndMax(newProgress: Int, newMax: Int) {
        if (newProgress == progress && newMax == max) return
        progress = newProgress.coerceAtLeast(0)
        max = newMax.coerceAtLeast(1)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // One twelfth of the smaller side. A 240×240 view gets a 20px stroke, bounds inset 10px to
        // 10..230, and a radius of 110, which runs along the stroke's centreline.
        strokeWidth = minOf(w, h) / 12f
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
        centerX = w / 2f
        centerY = h / 2f
        val inset = strokeWidth / 2f
        arcBounds.set(inset, inset, w - inset, h - inset)
        radius = arcBounds.width() / 2f
    }

    /**
     * Gradient stops are fractions of a full turn, so the arc length is mapped onto them. A 90°
     * arc gives 0.25, reaching endColor at 0.1375 and holding it to 0.25. The lower clamp keeps
     * the stops above zero.
     */
    private fun applySweepGradient(sweep: Float, startDegCanvas: Float) {
        /** 扇形尾端色 = endColor */
        val colorEndFrac = (sweep / 360f).coerceIn(0.001f, 1f)
        val shader = SweepGradient(
            centerX,
            centerY,
            intArrayOf(startColor, endColor, endColor),
            floatArrayOf(0f, colorEndFrac * 0.55f, colorEndFrac)
        )
        shader.setLocalMatrix(
            gradientMatrix.apply {
                // SweepGradient starts at the positive x axis. Rotating by startDegCanvas − 90
                // moves its start to the arc's start angle, which is −90 plus capSpan.
                setRotate(startDegCanvas + -90f, centerX, centerY)
            }
        )
        progressPaint.shader = shader
    }

    private fun drawCapCircle(canvas: Canvas, degDeg: Float, paint: Paint, rOffset: Float) {
        // Uses the same angle convention as drawArc, so an arc's end angle puts the circle centre
        // on the stroke's centreline at that end.
        val rad = Math.toRadians(degDeg.toDouble())
        /** 顺时针以向右为 0°、向下为 90° */
        val x = centerX + radius * cos(rad).toFloat()
        val y = centerY + radius * sin(rad).toFloat()
        canvas.drawCircle(x, y, rOffset, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /** 底色环 */
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        if (progress <= 0) return

        // For example, progress 30 with max 120 gives 90°.
        val sweep = progress * 360f / max

        /** 固定起笔：12 点钟方向 */
        val startCanvas = -90f

        // From 359.5° up, including progress past max, the ring is drawn closed with round caps.
        if (sweep <= 0f) return
        /** 满一整圈时用 ROUND */
        if (sweep >= 359.5f) {
            applySweepGradient(360f, 0f)
            progressPaint.strokeCap = Paint.Cap.ROUND
            canvas.drawArc(arcBounds, startCanvas, 360f, false, progressPaint)
            return
        }

        /** 短扇：用 BUTT；尾端圆盖在扇尾，起点用与底轨同色圆补起笔。
         * 端角 = min(上限, 系数×sweep)
         */
        val capSpan = min(maxCapAngle, 0.12f * sweep).coerceAtLeast(0.4f)
        // capSpan is 12% of the sweep, capped at 1.2° and floored at 0.4°. A 90° sweep gives 1.2,
        // so the arc runs from −88.8° for 88.8°. A 2° sweep gives 0.24, which is raised to 0.4.
        val arcStartCanvas = startCanvas + capSpan

        val arcSweep = (sweep - capSpan).coerceAtLeast(0f)
        // Sweeps no larger than capSpan draw only the track.
        if (arcSweep <= 0f) return

        applySweepGradient(arcSweep, capSpan)
        progressPaint.strokeCap = Paint.Cap.BUTT
        // Both cap circles have a half-stroke radius to round the butt ends. The start circle is
        // 1px larger, in the track colour, and is drawn last, over the capSpan gap at twelve
        // o'clock.
        canvas.drawArc(arcBounds, arcStartCanvas, arcSweep, false, progressPaint)
        /** 尾端圆盖 */
        drawCapCircle(canvas, arcStartCanvas + arcSweep, endCapPaint, strokeWidth / 2f)
        /** 起笔处圆盖 */
        drawCapCircle(canvas, startCanvas, startCapPaint, strokeWidth / 2f + 1.0f)
    }

    companion object {
        /** 端盖弧角上限（°） */
        private const val maxCapAngle = 1.20f
    }
}
