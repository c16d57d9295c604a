/*
 * A selectable text row that draws a check indicator at its end, a tinted background that fades in
 * when checked, and a circular ripple that grows from the touch point. A touch-down stores where
 * the finger landed and starts the ripple animator, which drives rippleProgress. A click toggles
 * the check state through setCheck, which animates shadowAlpha. Before a click checks this item,
 * it first unchecks any checked sibling RadioItem in a parent RadioGroup. The drawables get their
 * positions only in onSizeChanged.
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
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children

import res.ColorRes
import res.DrawableRes

import util.DensityUtils

class RadioItem(context: Context) : AppCompatTextView(context) {

    interface ClickCallback {
        fun onItemClick(item: RadioItem)
    }

    /**
     * Called after each click, once the new check state has been applied, so isChecked already
     * shows the toggled value.
     */
    var onClickCallBack: ClickCallback? = null

    private var checked = false

    val isChecked: Boolean
        get() = checked

    /**
     * Side length of the square check indicator, placed against the end padding in onSizeChanged.
     */
    var checkboxDIA = DensityUtils.dpToPx(24)

    var shadowDrawable = ColorDrawable(context.getColor(ColorRes.radioHighlight)) //阴影

    var rippleDrawable: Drawable //水波纹
    var checkDrawable: Drawable? //选中小圆点
    var unCheckDrawable: Drawable? //未选中小圆点

    private val shadowAnimator: ObjectAnimator = ObjectAnimator.ofInt(this, "shadowAlpha", 0, 100)

    /**
     * ObjectAnimator finds rippleProgress by its property name and runs it from 0 to 100 over 600
     * ms at constant speed.
     */
    private val rippleAnimator: ObjectAnimator = ObjectAnimator.ofInt(this, "rippleProgress", 0, 100)

    private val animDuration = 200
    /**
     * Percentage from 0 to 100 driven by shadowAnimator. It is scaled to drawable alpha by 2.56,
     * so 50 gives 128, and 100 gives 256, which is clamped to 255.
     */
    var shadowAlpha = 0
        set(value) {
            value.coerceIn(0, 100)
            shadowDrawable.alpha = (value * 2.56f).toInt().coerceIn(0, 255)
            field = value
            invalidate()
        }

    /**
     * Touch point as [x, y] in view coordinates, set on touch-down. A null or short array puts the
     * ripple centre at 0.
     */
    var rippleLocation: IntArray? = null

    /**
     * Runs from 0 to 100. Each step adds 10 px to the ripple radius and lowers its alpha, so 50
     * gives radius 500 and alpha 128.
     */
    var rippleProgress = 0
        set(value) {
            field = value
            rippleDrawable.alpha = 256 - (value * 2.56f).toInt()
            updateRippleBounds()
            invalidate()
        }

    init {
        rippleDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColor(ColorRes.radioHighlight))
        }
        shadowDrawable.alpha = 0
        rippleAnimator.duration = 600L
        rippleAnimator.interpolator = LinearInterpolator()
        shadowAnimator.duration = animDuration.toLong()
        shadowAnimator.interpolator = AccelerateDecelerateInterpolator()
        checkDrawable = ContextCompat.getDrawable(context, DrawableRes.radioChecked)
        unCheckDrawable = ContextCompat.getDrawable(context, DrawableRes.radioUnchecked)
        setOnClickListener {
            // Uncheck the other items of the surrounding RadioGroup before toggling this one
            if (!isChecked) {
                (parent as? RadioGroup)?.children?.forEach { brother ->
                    (brother as? RadioItem)?.let { brotherRadioItem ->
                        if (brotherRadioItem.isChecked) {
                            brotherRadioItem.setCheck(false)
                        }
                    }
                }
            }
            // This toggles, so clicking an item that is already checked unchecks it and leaves the
            // group with nothing checked.
            setCheck(!isChecked)
            onClickCallBack?.onItemClick(this)
        }
    }

    fun startRipple() {
        rippleAnimator.start()
    }

    fun stopRipple() {

    }

    /**
     * The state changes at once, but the background fades. Because setIntValues gets a single
     * value, the animator starts from the current shadowAlpha, so reversing during a fade
     * continues from there instead of jumping.
     */
    fun setCheck(checked: Boolean) {
        this.checked = checked
        invalidate()
        shadowAnimator.apply {
            if (this@RadioItem.checked) {
                setIntValues(100)
            } else {
                setIntValues(0)
            }
        }.start()
    }

    /**
     * Square bounds centred on rippleLocation, drawn as an oval. This is called on each progress
     * change and on touch-down, so a new touch point applies before the first ripple frame.
     */
    fun updateRippleBounds() {
        val centerX = rippleLocation?.getOrNull(0) ?: 0
        val centerY = rippleLocation?.getOrNull(1) ?: 0
        val rippleRadius = rippleProgress * 10
        rippleDrawable.setBounds(
            centerX - rippleRadius,
            centerY - rippleRadius,
            centerX + rippleRadius,
            centerY + rippleRadius
        )
    }


    /**
     * The shadow is drawn under the text from super.onDraw, and the indicator and ripple over it.
     * The ripple is skipped while progress is 0, as it is before any touch.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            shadowDrawable.draw(it)
        }
        super.onDraw(canvas)
        canvas?.let {
            if (checked) {
                checkDrawable?.draw(it)
            } else {
                unCheckDrawable?.draw(it)
            }
            if (rippleProgress != 0) {
                rippleDrawable.draw(it)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The indicator sits against the end padding and is centred vertically. With h = 100 and a
        // side of 24, it spans y 38 to 62.
        checkDrawable?.setBounds(
            (w - checkboxDIA - paddingEnd).toInt(),
            ((h - checkboxDIA) / 2f).toInt(),
            (w - paddingEnd),
            ((h + checkboxDIA) / 2f).toInt()
        )
        unCheckDrawable?.setBounds(
            (w - checkboxDIA - paddingEnd).toInt(),
            ((h - checkboxDIA) / 2f).toInt(),
            (w - paddingEnd),
            ((h + checkboxDIA) / 2f).toInt()
        )
        shadowDrawable.setBounds(0, 0, w, h)
    }

    /**
     * Only touch-down starts the ripple. Returning super's result keeps normal click handling, so
     * the click listener still fires on release.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            rippleLocation = intArrayOf(event?.x?.toInt() ?: 0, event?.y?.toInt() ?: 0)
            updateRippleBounds()
            startRipple()
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopRipple()
        }
        return super.onTouchEvent(event)
    }
}
