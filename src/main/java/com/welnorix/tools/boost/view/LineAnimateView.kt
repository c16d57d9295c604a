/*
 * Draws three thin vertical bars that sweep upward without end, staggered in time, each
 * reappearing at a random horizontal spot. The bars are child views made in `init` with random
 * sizes, and they stay invisible until their animator starts. The animators are built lazily on
 * the first measure, since their travel depends on the measured size. They start on attach, or at
 * once if the view is already attached when they are built, and are cancelled on detach. Each
 * start or repeat reads `lineStartLocation`, which alternates between the left and right halves of
 * the view.
 */
package com.welnorix.tools.boost.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import accumulate.ui.dpToPxInt
import com.welnorix.geniex.R
import kotlin.random.Random

class LineAnimateView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val lines: Array<View>
    private var animators: Array<ObjectAnimator>? = null

    /**
     * Seeded with the current time, so each run gets different sizes and positions.
     */
    private val random = Random(System.currentTimeMillis())
    private var flipCounter = 0


    /**
     * Each read advances the counter, so successive reads alternate halves. For a width of 400,
     * the first read gives 0–199 and the second gives 200–399. The width must be at least 2,
     * because `nextInt` needs its upper bound above its lower bound.
     */
    private val lineStartLocation: Int
        get() {
            flipCounter++
            return when (flipCounter % 2) {
                0 -> random.nextInt(measuredWidth / 2, measuredWidth)
                else -> random.nextInt(0, measuredWidth / 2)
            }
        }

    init {
        // Widths fall in 7 to under 10 dp and heights in 375 to under 450 dp, with the upper
        // bounds exclusive.
        lines = Array(3) {
            View(getContext())
                .apply {
                    layoutParams = FrameLayout
                        .LayoutParams(
                            random.nextInt(MIN_WIDTH, MAX_WIDTH),
                            random.nextInt(MIN_HEIGHT, MAX_HEIGHT)
                        )
                    alpha = 0f
                    setBackgroundResource(R.drawable.bt_bg_line)
                }
        }
        // Clears the `ViewGroup` flag that skips drawing for this layout.
        setWillNotDraw(false)
        lines.forEach { addView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Built only once, because later measures reuse these animators.
        if (animators == null) animators = Array(3) {
            lines[it].translationX = lineStartLocation.toFloat()
            // The line travels from the view's bottom edge to its own height above the top, so it
            // enters and leaves fully. Start delays are 0, 120 and 240 ms.
            ObjectAnimator.ofFloat(
                lines[it],
                "translationY",
                measuredHeight.toFloat(),
                -lines[it].measuredHeight.toFloat()
            ).apply {
                duration = LINE_DURATION
                startDelay = it * LINE_DELAY
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        lines[it].translationX = lineStartLocation.toFloat()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    // Every restart picks a new horizontal position, so the bar jumps between
                    // halves on each pass.
                    override fun onAnimationRepeat(animation: Animator) {
                        lines[it].translationX = lineStartLocation.toFloat()
                    }

                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        lines[it].alpha = 1f
                    }

                    // Because the repeat is infinite, this runs only after a cancel, such as on
                    // detach, and it hides the bar.
                    override fun onAnimationEnd(animation: Animator) {
                        lines[it].alpha = 0f
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }.also { created -> if (isAttachedToWindow) created.forEach { a -> a.start() } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips animators already running, so a re-attach does not restart them.
        animators?.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators?.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    companion object {
        const val LINE_DURATION = 360L
        const val LINE_DELAY = 120L
        val MIN_WIDTH = 7.dpToPxInt()
        val MAX_WIDTH = 10.dpToPxInt()
        val MIN_HEIGHT = 375.dpToPxInt()
        val MAX_HEIGHT = 450.dpToPxInt()
    }
}
