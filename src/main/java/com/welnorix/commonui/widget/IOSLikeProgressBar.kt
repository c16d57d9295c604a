/*
 * Draws a spinner of twelve capsule-shaped ticks around the view centre, 30° apart, with alpha
 * rising from tick to tick. spinAnimator counts from 30 to 3600 in 10 s with no easing and repeats
 * forever; each update snaps angle to a multiple of 30 and redraws, so the spinner moves one tick
 * at a time, about once every 83 ms. The animator runs only while the view is attached.
 * onSizeChanged rebuilds the tick shape, which onDraw stamps twelve times.
 */
package com.welnorix.commonui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

internal class IOSLikeProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs),
    ValueAnimator.AnimatorUpdateListener {
    private val tickPath: Path
    private val tickPaint: Paint
    private var angle = 0f
    private val spinAnimator: ValueAnimator
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The running check keeps the listener from being added twice when the view is
        // re-attached.
        if (!spinAnimator.isRunning) {
            spinAnimator.addUpdateListener(this)
            spinAnimator.start()
        }
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (spinAnimator.isRunning) {
            spinAnimator.removeAllListeners()
            spinAnimator.removeUpdateListener(this)
            spinAnimator.cancel()
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The whole canvas is turned by angle first, and each loop step adds 30°, so tick i sits
        // at angle + 30·(i+1).
        canvas.rotate(angle, canvas.width / 2f, canvas.height / 2f)
        for (i in 0..11) {
            // 每个刻度依次加深
            tickPaint.alpha = minOf(17 * (i + 5), 255)
            canvas.rotate(30f, canvas.width / 2f, canvas.height / 2f)
            canvas.drawPath(tickPath, tickPaint)
        }
        canvas.restore()
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val min = Math.min(w, h)
        // The tick thickness is w/22, at least 1 px. For w = 88 it is 4: a bar from x = 68 to 84
        // with round caps of radius 4, so the outer cap touches the right edge at x = 88.
        val delta = w / 22f
        val rectWidth = if (1 < delta) delta else 1f
        tickPath.reset()
        tickPath.addCircle(
            w - rectWidth, h / 2f, rectWidth,
            Path.Direction.CW
        )
        tickPath.addRect(
            w - 5 * rectWidth, h / 2f - rectWidth, w - rectWidth, h / 2f + rectWidth,
            Path.Direction.CW
        )
        tickPath.addCircle(
            w - 5 * rectWidth, h / 2f, rectWidth,
            Path.Direction.CW
        )
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as? Int
        if (value != null) {
            // Integer division floors the value to a multiple of 30, for example 359 becomes 330;
            // values above 360 are just further full turns.
            angle = (value / 30 * 30).toFloat()
            invalidate()
        }
    }

    init {
        tickPath = Path()
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This colour has a zero alpha byte, but onDraw sets alpha on every tick before drawing.
        tickPaint.color = 0x777777
        spinAnimator = ValueAnimator.ofInt(30, 360 * 10)
        spinAnimator.duration = 1000 * 10
        // A null interpolator makes the animator linear, so each turn takes one second.
        spinAnimator.interpolator = null
        spinAnimator.repeatCount = ValueAnimator.INFINITE
        spinAnimator.repeatMode = ValueAnimator.RESTART
    }
}
