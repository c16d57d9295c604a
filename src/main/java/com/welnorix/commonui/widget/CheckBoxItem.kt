/*
 * Draws a text row with a checkbox icon at its end edge, a highlight fill that fades in while
 * checked, and an oval ripple that spreads from the touch point. A press stores the point and runs
 * the ripple animator, whose setter resizes and fades the ripple. A click flips isCheck, which
 * animates the fill through shadowAlpha. Icon and fill bounds are set only in onSizeChanged.
 */
package com.welnorix.commonui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import res.ColorRes
import res.DrawableRes

import util.DisplayUtils

class CheckBoxItem(context: Context) : AppCompatTextView(context) {
    @Suppress("PropertyName")
    var checkboxDIA = DisplayUtils.dpToPx(24)
    private var checked: Boolean = false
    var shadowDrawable = ColorDrawable(context.getColor(ColorRes.highlight))
    var checkDrawable: Drawable?
    var unCheckDrawable: Drawable?

    private val shadowAnimator = ObjectAnimator.ofInt(this, "shadowAlpha", 0, 100)
    private val rippleAnimator = ObjectAnimator.ofInt(this, "rippleProgress", 0, 100)

    private val shadowDuration = 200

    // Driven by ObjectAnimator through its property name
    var shadowAlpha: Int = 0
        set(value) {
            // Values are clamped to 0..100 and then scaled by 2.56 for the drawable, so 50 gives
            // alpha 128 and 100 gives 256.
            field = value.coerceIn(0, 100)
            shadowDrawable.alpha = (field.toFloat() * 2.56f).toInt()
            this@CheckBoxItem.invalidate()
        }

    // Driven by ObjectAnimator through its property name
    var rippleProgress: Int = 0
        set(value) {
            field = value
            // Opacity falls as the ripple grows: progress 0 gives 256, 50 gives 128 and 100 gives
            // 0, so the ripple fades out as it reaches full size.
            rippleDrawable.alpha = 256 - (field.toFloat() * 2.56f).toInt()
            updateRippleBounds()
            this@CheckBoxItem.invalidate()
        }

    /**
     * Touch point as x, y in view pixels; while it is null the ripple centers on 0, 0.
     */
    var rippleLocation: IntArray? = null
    var rippleDrawable: Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(context.getColor(ColorRes.highlight))
    }

    init {
        shadowDrawable.alpha = 0
        checkDrawable = ContextCompat.getDrawable(context, DrawableRes.checkboxChecked)
        unCheckDrawable = ContextCompat.getDrawable(context, DrawableRes.checkboxUnchecked)

        rippleAnimator.duration = 600
        rippleAnimator.interpolator = LinearInterpolator()

        shadowAnimator.duration = shadowDuration.toLong()
        shadowAnimator.interpolator = AccelerateDecelerateInterpolator()
        // The state is flipped before the callback runs, so the listener sees the new isCheck
        // value.
        setOnClickListener { view ->
            isCheck = !checked
            onClickCallBack?.onClick(view as? CheckBoxItem)
        }
    }

    var isCheck: Boolean
        get() = checked
        set(value) {
            checked = value
            invalidate()
            // With a single value the animator starts from the current shadowAlpha, so a toggle
            // made mid-fade carries on toward 100 or 0.
            if (checked) {
                shadowAnimator.setIntValues(100)
            } else {
                shadowAnimator.setIntValues(0)
            }
            shadowAnimator.start()
        }

    fun startRipple() {
        rippleAnimator.start()
    }

    fun releaseRipple() {
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Layers go text, then fill, then the icon for the current state, with the ripple on top;
        // the ripple is skipped only while progress is exactly 0.
        canvas?.also {
            shadowDrawable.draw(it)
            if (checked) {
                checkDrawable?.draw(it)
            } else {
                unCheckDrawable?.draw(it)
            }

            if (rippleProgress != 0)
                rippleDrawable.draw(it)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both icons share a checkboxDIA square against the end padding, centered vertically:
        // width 300, height 48, diameter 24 and paddingEnd 16 give 260, 12, 284, 36.
        checkDrawable?.setBounds(
            (w - checkboxDIA - paddingEnd).toInt(),
            ((bottom - top - checkboxDIA) / 2f).toInt(),
            (w - paddingEnd),
            ((bottom - top + checkboxDIA) / 2f).toInt(),
        )
        unCheckDrawable?.setBounds(
            (w - checkboxDIA - paddingEnd).toInt(),
            ((bottom - top - checkboxDIA) / 2f).toInt(),
            (w - paddingEnd),
            ((bottom - top + checkboxDIA) / 2f).toInt(),
        )
        shadowDrawable.setBounds(0, 0, w, h)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The point is stored and the bounds are reset before starting, so the first frame
                // grows from the new spot and not the previous one.
                rippleLocation = intArrayOf(event.x.toInt(), event.y.toInt())
                updateRippleBounds()
                startRipple()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                releaseRipple()
            }
        }
        // Deferring to the superclass keeps click detection, so the click listener still fires on
        // release.
        return super.onTouchEvent(event)
    }

    // The ripple grows as a square around the touch point
    fun updateRippleBounds() {
        // Each edge sits progress times 10 pixels from the touch point, so progress 100 makes a
        // 2000-pixel square around it.
        val left = (rippleLocation?.getOrNull(0) ?: 0) - (rippleProgress * 10)
        val top = (rippleLocation?.getOrNull(1) ?: 0) - (rippleProgress * 10)
        val right = (rippleLocation?.getOrNull(0) ?: 0) + (rippleProgress * 10)
        val bottom = (rippleLocation?.getOrNull(1) ?: 0) + (rippleProgress * 10)
        rippleDrawable.setBounds(left, top, right, bottom)
    }

    fun interface OnCheckBoxClickListener {
        fun onClick(checkBox: CheckBoxItem?)
    }

    var onClickCallBack: OnCheckBoxClickListener? = null
}
