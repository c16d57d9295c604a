package com.welnorix.push

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

class PushRewardView protected constructor() : FrameLayout(null) {
    var useDropOutAnim: Boolean = false
    val ivAccept: ImageView = ImageView(context)
    val tvDesc: TextView = TextView(context)

    var onDismiss: (() -> Unit)? = null

    var bmp: Bitmap? = null

    /**
     * Built lazily on first attach and reused, so each reattach restarts the same animator instead
     * of creating a new one.
     */
    private val rotateAnim by lazy {
        ObjectAnimator.ofFloat(
            ivAccept, "rotationY", 360F, 0F
        ).apply {
            duration = 1200
            // -1 is ValueAnimator.INFINITE, so the spin from 360 to 0 degrees repeats until
            // onDetachedFromWindow cancels it.
            repeatCount = -1
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Plays once with no repeat, so the icon and text grow together to 1.2 times their size over
     * 1200 ms and stay there.
     */
    private val contentScaleAnim by lazy {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    ivAccept, "scaleX", 1F, 1.2F
                ),
                ObjectAnimator.ofFloat(
                    ivAccept, "scaleY", 1F, 1.2F
                ),
                ObjectAnimator.ofFloat(
                    tvDesc, "scaleX", 1F, 1.2F
                ),
                ObjectAnimator.ofFloat(
                    tvDesc, "scaleY", 1F, 1.2F
                )
            )
            duration = 1200
        }
    }

    /**
     * Keep stops code shrinking from removing or renaming the accessors, so reflection by the name
     * shadowAlpha still finds the setter.
     */
    @Keep
    var shadowAlpha: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0; invalidate
            // then redraws with the new shade.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private var paint = Paint()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotateAnim.start()
        contentScaleAnim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnim.cancel()
        contentScaleAnim.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            // Only the black colour is kept from this value, because the next line replaces its
            // alpha.
            paint.color = Color.parseColor("#7f000000")
            // shadowAlpha is a percentage (0..100), mapped to the 0..255 alpha range
            paint.alpha = (shadowAlpha * 2.55f).toInt()
            drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
        super.onDraw(canvas)
    }

    companion object
}
