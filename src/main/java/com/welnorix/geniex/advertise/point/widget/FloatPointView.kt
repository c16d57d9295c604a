/*
 * Shows one floating task bubble with an icon, a title and a point count, inflated in init. A
 * bubble rises into place when shown; while attached, a bubble for a finished task bobs up and
 * down. dismissWithAnimation either fades the bubble out or flies it toward the parent's centre
 * while shrinking it. All animators are created lazily, and the caller's callback is attached to
 * the hide animation or the fly-out set through FloatPointRemoveListener.
 */
package com.welnorix.geniex.advertise.point.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welnorix.geniex.R
import extensions.dpToPixels
import app.floatpoint.FloatPointRemoveListener
import floatpoint.LayoutPosition
import app.account.TaskInfo
import app.util3.synchronizedLazy

class FloatPointView(context: Context) : FrameLayout(context) {
    /**
     * The slot given by the parent layout; dismissWithAnimation reads its gravity and margins to
     * work out the path to the centre, and falls back to 0 when it is null.
     */
    var layoutPosition: LayoutPosition? = null

    /**
     * Moves the bubble up from 23dp below its place to 0 over 333 ms.
     */
    private val showAnimation: ObjectAnimator by synchronizedLazy {
        ObjectAnimator.ofFloat(this, "translationY", dpToPixels(23), 0f).apply {
            setDuration(333L)
        }
    }

    var integralTask: TaskInfo? = null
    private val hideAnimation by synchronizedLazy {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    }

    val titleView: TextView
    val pointCountView: TextView
    val iconView: ImageView

    fun dismissWithAnimation(flyToCenter: Boolean, onHideFinished: () -> Unit) {
        // Turned off first, so the bubble ignores taps while it is leaving.
        isClickable = false
        if (!flyToCenter) {
            hideAnimation.addListener(FloatPointRemoveListener(this, onHideFinished))
            hideAnimation.start()
        } else {
            // Stops the bobbing first, so it does not fight the translationY animation below.
            translationAnim.cancel()
            // move toward the center of the parent while shrinking and fading out
            val layout = parent as? ViewGroup
            val layoutWidth = layout?.width ?: 0
            val layoutHeight = layout?.height ?: 0
            val paddingLeft = layoutPosition?.horizontalMargin?.toFloat() ?: 0f
            val paddingTop = layoutPosition?.topMargin?.toFloat() ?: 0f
            val leftDistance = when (layoutPosition?.gravity) {
                // Example: a parent 1080px wide, a bubble 200px wide and a 160px margin give 540 -
                // 100 - 160 = 280px to the right; end-side slots use the negated value, so they
                // move left.
                Gravity.START -> layoutWidth / 2f - width / 2f - paddingLeft
                else -> -(layoutWidth / 2f - width / 2f - paddingLeft)
            }
            // The extra 23dp matches the offset the show animation starts from.
            val topDistance = (layoutHeight / 2f - height / 2f - paddingTop) + dpToPixels(23)
            val floatViewMoveX = ObjectAnimator.ofFloat(this, "translationX", 0f, leftDistance)
            // Starts from the current translationY rather than 0, so the flight does not jump from
            // a mid-bob position.
            val floatViewMoveY = ObjectAnimator.ofFloat(this, "translationY", translationY, topDistance)
            val floatViewHidScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
            val floatViewHidScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
            val animatorSets = AnimatorSet()
            // The fade animator joins the set, so the bubble fades as it shrinks and moves, all
            // over the set's 333 ms.
            animatorSets.playTogether(floatViewMoveX, floatViewMoveY, floatViewHidScaleX, floatViewHidScaleY, hideAnimation)
            animatorSets.duration = 333
            animatorSets.addListener(FloatPointRemoveListener(this, onHideFinished))
            animatorSets.start()
        }
    }

    init {
        val contentView = View.inflate(context, R.layout.layout_float_point2, this)
        titleView = contentView.findViewById<TextView>(R.id.tv_task_name)
        pointCountView = contentView.findViewById<TextView>(R.id.tv_point_count)
        iconView = contentView.findViewById<ImageView>(R.id.iv)
    }

    /**
     * Acts only when a task is set and finished; unfinished tasks never bob.
     */
    fun updateTranslationAnim(cancel: Boolean) {
        integralTask?.apply {
            if (!isFinished) {
                return@apply
            }
            if (cancel) {
                translationAnim.cancel()
            } else {
                translationAnim.start()
            }
        }
    }

    /**
     * Moves translationY from 0 to 10 and back every 500 ms, repeating until it is cancelled.
     */
    private val translationAnim: ObjectAnimator by synchronizedLazy {
        ObjectAnimator.ofFloat(this, "translationY", 0f, 10f).apply {
            duration = 500L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * The bobbing starts on attach and stops on detach, so animators do not run for a bubble that
     * is off screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTranslationAnim(cancel = false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateTranslationAnim(cancel = true)
    }

    companion object {
        /**
         * Gives the parent layout access to the private show animator so it can start it after
         * addView.
         */
        fun showAnimationOf(view: FloatPointView): ObjectAnimator {
            return view.showAnimation
        }
    }
}
