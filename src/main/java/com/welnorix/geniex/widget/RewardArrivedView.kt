/*
 * Draws a half-transparent black layer over its whole area before its children, and spins itself
 * while attached. The layer's opacity follows shadowAlpha, which is clamped to 0–100 and scaled to
 * 0–255 in onDraw. rotateAnim starts on attach and is cancelled on detach.
 */
package com.welnorix.geniex.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep

class RewardArrivedView protected constructor() : FrameLayout(null) {

    companion object

    var img: String? = null

    @Keep
    var shadowAlpha: Int = 0
        set(alpha) {
            // Values outside 0–100 are clamped, so 150 stores 100. invalidate() then redraws the
            // layer with the new opacity.
            field = alpha.coerceIn(0, 100)
            invalidate()
        }

    var ivAccept: ImageView? = null
        private set
    var tvDesc: TextView? = null
        private set
    private val shadowPaint = Paint()
    /**
     * One full turn every 3 s at constant speed, repeating without end. It is built the first time
     * a lazy property is read.
     */
    private val rotateAnim by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private val contentScaleAnim by lazy {
        AnimatorSet().apply {
            duration = 300
        }
    }

    var onClaim: View.OnClickListener? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotateAnim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnim.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            shadowPaint.color = Color.parseColor("#7f000000")
            // Setting alpha replaces the alpha of the parsed colour, so only black is kept from
            // it; for example 50 * 2.55 = 127.5 becomes 127, and 100 becomes 255.
            shadowPaint.alpha = (shadowAlpha * 2.55f).toInt()
            drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), shadowPaint)
        }
        super.onDraw(canvas)
    }
}
