/*
 * Turns gestures on an overlay view into at most one swipe callback and at most one click for each
 * listener instance. A fling or drag that moves mainly upward invokes onSwipe once, and the first
 * single tap calls performClick on the view. onDown returns true, marking each down event as
 * handled.
 */
package app.overlay

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welnorix.geniex.R
import kotlin.math.abs

/**
 * 解释屏幕手势到具体的用户意图。
 */
class SwipeGestureListener(private val view: View, private val onSwipe: Coroutine) :
    GestureDetector.OnGestureListener {

    /**
     * Set by the first qualifying fling or scroll and never reset, so later swipes are ignored;
     * clicked works the same way for taps.
     */
    private var flinged: Boolean = false
    private var clicked: Boolean = false

    override fun onDown(p0: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        p0: MotionEvent?,
        currentFlingEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // In onFling the last two parameters are velocities despite their names, and a negative Y
        // velocity means an upward fling.
        if (!flinged && (distanceY < 0) && (abs(distanceY) > abs(distanceX))) {
            flinged = true
            onSwipe.invoke()
        }
        return false
    }

    override fun onLongPress(p0: MotionEvent) {
        // Ignored.
    }

    override fun onScroll(
        p0: MotionEvent?,
        currentScorllEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // distanceY is the previous minus the current position, so positive means moving up; the
        // drag must exceed half of hang_up_view_height, measured from the down event when known.
        val totalX = if (p0 != null) p0.x - currentScorllEvent.x else distanceX
        val totalY = if (p0 != null) p0.y - currentScorllEvent.y else distanceY
        if (!flinged && (totalY > 0) && (abs(totalY) > abs(totalX)) && (abs(totalY) > view.resources.getDimension(
                R.dimen.hang_up_view_height
            ).div(2))
        ) {
            flinged = true
            onSwipe.invoke()
        }
        return false
    }

    override fun onShowPress(p0: MotionEvent) {
        // Ignored.
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        if (!clicked) {
            clicked = true
            view.performClick()
        }

        return true
    }
}
