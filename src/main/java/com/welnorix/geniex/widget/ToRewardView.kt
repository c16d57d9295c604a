/*
 * Shows a full-size overlay that dims itself with a translucent black rectangle and runs a shimmer
 * and a scaling button animation. Both animations start when the view is attached to a window and
 * stop when it is detached. The dim level is a 0 to 100 percentage, which onDraw turns into paint
 * alpha.
 */
package com.welnorix.geniex.widget

import android.animation.AnimatorSet
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.facebook.shimmer.ShimmerFrameLayout

class ToRewardView protected constructor() : FrameLayout(null) {

    private lateinit var btnScaleAnimLazy: Lazy<AnimatorSet>
    /**
     * Reading this creates the AnimatorSet on first access, so the lazy must be assigned before
     * startAnimation or stopAnimation runs.
     */
    private val btnScaleAnim get() = btnScaleAnimLazy.value
    private lateinit var contentScaleAnimLazy: Lazy<AnimatorSet>
    private val contentScaleAnim: AnimatorSet get() = contentScaleAnimLazy.value
    private lateinit var shadowPaint: Paint
    private lateinit var shimmerLayout: ShimmerFrameLayout

    fun startAnimation() {
        shimmerLayout.startShimmer()
        btnScaleAnim.start()
    }

    fun stopAnimation() {
        shimmerLayout.stopShimmer()
        btnScaleAnim.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun setShadowAlpha(alpha: Int) {
        // Values outside 0 to 100 are clamped, so 150 becomes 100 and -5 becomes 0.
        this.shadowAlpha = alpha.coerceIn(0, 100)
        invalidate()
    }

    fun getShadowAlpha(): Int = shadowAlpha

    @Keep
    private var shadowAlpha: Int = 0

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            shadowPaint.color = Color.parseColor("#7f000000")
            // The percentage is scaled to the 0 to 255 paint range: 100 gives 255, and 50 gives
            // 127 after truncation.
            shadowPaint.alpha = (shadowAlpha * 2.55f).toInt()
            it.drawRect(0f, 0f, it.width.toFloat(), it.height.toFloat(), shadowPaint)
        }
        super.onDraw(canvas)
    }

    companion object

}
