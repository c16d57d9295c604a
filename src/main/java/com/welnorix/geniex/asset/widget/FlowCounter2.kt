/*
 * Draws a dashed half-circle gauge: a 180° background arc in the paint's base color, then a
 * gradient arc whose sweep is percentSweepAngle. onSizeChanged rebuilds the gradient and dash
 * pattern for the size, and setPercent animates percentSweepAngle, whose setter redraws.
 */
package com.welnorix.geniex.asset.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.welnorix.geniex.core.widget.dpToPxFloat
import com.welnorix.geniex.core.widget.dpToPxFloatInt
import kotlin.math.PI
import res.ColorRes

class FlowCounter2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sweepAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
        this@FlowCounter2,
        "percentSweepAngle",
        0f
    ).apply {
        duration = 700L
    }
    private val strokeWidth: Float = 7.74f.dpToPxFloat()
    private val segmentCount = 30

    private var gradientShader: Shader? = null
    private var dashLength = 0f
    private var gapLength = 0f

    @Keep
    var percentSweepAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = context.getColor(ColorRes.arcBackground) //设置画笔颜色
        paint.style = Paint.Style.STROKE // 边框
        paint.strokeWidth = strokeWidth // 边框宽度
        paint.strokeCap = Paint.Cap.BUTT
        paint.pathEffect = DashPathEffect(floatArrayOf(2.3f.dpToPxFloat(), 7.dpToPxFloatInt()), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both arcs share one Paint, so the shader is cleared for the background and restored for
        // the foreground.
        paint.shader = null
        //背景的0到180度
        canvas.drawArc(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            canvas.width - strokeWidth / 2,
            canvas.height * 2f - strokeWidth / 2,
            180f, 180f, false, paint
        )
        //颜色渐变的从0到sweepAngle
        paint.shader = gradientShader
        // The oval is twice the view's height, so sweeping from 180° traces only its top half,
        // inset by half the stroke.
        canvas.drawArc(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            canvas.width - strokeWidth / 2,
            canvas.height * 2f - strokeWidth / 2,
            180f,
            percentSweepAngle,
            false,
            paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradientShader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            context.getColor(ColorRes.gradientStart),
            context.getColor(ColorRes.gradientEnd),
            Shader.TileMode.REPEAT
        )
        //按半圆周长把虚线分成segmentCount段，实线与间隔比为0.29:0.71
        val halfCircumference = (h - strokeWidth / 2) * PI.toFloat()
        // This gives 30 dashes and 29 gaps, 29.29 units in all. With h = 100 px and a 20 px
        // stroke, 90π ≈ 282.7 px, so a dash is about 2.80 px and a gap about 6.85 px.
        val segmentTotal = (segmentCount - 1) * 0.71f + segmentCount * 0.29f
        val segmentLength = halfCircumference / segmentTotal
        dashLength = 0.29f * segmentLength
        gapLength = 0.71f * segmentLength
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        invalidate()
    }

    fun setPercent(percent: Float) {
        // The percent is clamped to 0..100 and then multiplied by 180, so 0.5 gives 90°.
        val newSweep = 180 * (percent.coerceIn(0f, 100f))
        // Starting from the current angle lets a new target take over mid-animation without
        // jumping back to zero.
        sweepAnimator.setFloatValues(percentSweepAngle, newSweep)
        if (sweepAnimator.isRunning) {
            sweepAnimator.cancel()
        }
        sweepAnimator.start()
    }
}
