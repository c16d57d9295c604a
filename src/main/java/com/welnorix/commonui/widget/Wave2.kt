/*
 * Draws three rings that expand from the view centre, thinning and fading as they grow. Three
 * ObjectAnimators drive factor1 to factor3 from 0 to 1 every 2 seconds without end, with their
 * starts staggered by about a third of that period. Each factor setter redraws the view. The
 * animators run while the view is attached to a window and are cancelled on detach. onSizeChanged
 * supplies the centre from which onDraw scales each ring.
 */
package com.welnorix.commonui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.Keep

import util.DensityUtils

class Wave2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Read only by updatePaintColor, so a new colour shows only after that call.
     */
    var colorInt = Color.parseColor("#FFFFFF")
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke width of a ring at factor 0. It thins linearly to 0 at factor 1.
     */
    var maxStrokeWidth = DensityUtils.dpToPx(2)
    /**
     * These animators reach setFactor1, setFactor2 and setFactor3 by property name at run time.
     */
    private val factor1Animator = ObjectAnimator.ofFloat(this, "factor1", 0f, 1f)
    private val factor2Animator = ObjectAnimator.ofFloat(this, "factor2", 0f, 1f)
    private val factor3Animator = ObjectAnimator.ofFloat(this, "factor3", 0f, 1f)
    var centerX = 0
    var centerY = 0
    @Keep
    var factor1 = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var factor2 = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var factor3 = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.style = Paint.Style.STROKE
        updatePaintColor()
    }

    fun startAnimations() {
        factor1Animator.run {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        factor2Animator.run {
            // A start delay applies only to the first cycle, so the three rings stay a third of a
            // period apart while repeating.
            startDelay = 666
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        factor3Animator.run {
            startDelay = 1333
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopAnimations() {
        factor1Animator.cancel()
        factor2Animator.cancel()
        factor3Animator.cancel()
    }

    /**
     * Each ring sets its own alpha in onDraw, replacing the alpha of this colour.
     */
    fun updatePaintColor() {
        paint.color = colorInt
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // A ring is skipped at exactly 0 and 1. Example: in a 200 by 100 view with factor1 at
            // 0.5, the oval spans x 50 to 150 and y 25 to 75, widened by half the stroke, at alpha
            // 127.
            if (factor1 != 0f && factor1 != 1f) {
                paint.strokeWidth = maxStrokeWidth * (1f - factor1)
                paint.alpha = (255 * (1f - factor1)).toInt()
                // Growing the oval by half the stroke width puts the inner edge of the stroke on
                // the scaled oval.
                val c = paint.strokeWidth / 2
                drawOval(
                    (centerX - centerX * factor1 - c),
                    (centerY - centerY * factor1 - c),
                    (centerX + centerX * factor1 + c),
                    (centerY + centerY * factor1 + c),
                    paint
                )
            }
            if (factor2 != 0f && factor2 != 1f) {
                paint.strokeWidth = maxStrokeWidth * (1f - factor2)
                paint.alpha = (255 * (1f - factor2)).toInt()
                val c = paint.strokeWidth / 2
                drawOval(
                    (centerX - centerX * factor2 - c),
                    (centerY - centerY * factor2 - c),
                    (centerX + centerX * factor2 + c),
                    (centerY + centerY * factor2 + c),
                    paint
                )
            }
            if (factor3 != 0f && factor3 != 1f) {
                paint.strokeWidth = maxStrokeWidth * (1f - factor3)
                paint.alpha = (255 * (1f - factor3)).toInt()
                val c = paint.strokeWidth / 2
                drawOval(
                    (centerX - centerX * factor3 - c),
                    (centerY - centerY * factor3 - c),
                    (centerX + centerX * factor3 + c),
                    (centerY + centerY * factor3 + c),
                    paint
                )
            }
        }
    }

    /**
     * These values are the ring centre and also its largest half-extents. At factor 1 a ring
     * reaches the view edges, so rings are ovals when the view is not square.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2
        centerY = h / 2
    }
}
