/*
 * Shows a small draggable overlay button. getParams() reads the display to work out the drag
 * bounds maxX and maxY, and on a rotation change it parks the button at the right edge, halfway
 * down. onTouch() drags the window within those bounds, tells a tap apart from a drag, and snaps
 * the button to the nearer side edge on release. After show() and after each drag, hideRunnable is
 * posted to run 5 s later, and a new touch cancels it. Bounds stay 0 until getParams() has run,
 * which show() and onLayout() do before touches arrive.
 */
package com.welnorix.geniex.floating

import actions.ActionDispatcher
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.welnorix.geniex.R
import dimens.DimenUtils
import app.dispatch3.TaskRunnable
import app.overlay.NetworkState

class FloatingButton(context: Context) : FrameLayout(context), View.OnTouchListener {
    /**
     * May be null if the layout has no iv_switch view, which is why show() uses a safe call.
     */
    val switchIcon: ImageView?
    val wmLazy = lazy(ActionDispatcher(8, this))
    /**
     * Invoked on a tap (see ACTION_UP).
     */
    var onClickListener: ActionDispatcher? = null
    var attached = false

    /**
     * Last committed window position. It is kept across hide and show and reset only on a rotation
     * change.
     */
    var posX = 0
    var posY = 0
    /**
     * Starts at -1, so the first getParams() call counts as a rotation change and places the
     * button at its default spot.
     */
    var lastRotation = -1
    val buttonSize = DimenUtils.intDpToPixels(58)
    val edgeMargin = DimenUtils.intDpToPixels(10)
    val bottomOffset = DimenUtils.intDpToPixels(48)
    var maxX = 0
    var maxY = 0
    /**
     * Posted by scheduleAutoHide() and cancelled on ACTION_DOWN.
     */
    val hideRunnable = TaskRunnable(6, this)

    /**
     * Window position minus finger position at ACTION_DOWN. Adding it to later raw coordinates
     * keeps the grabbed point under the finger.
     */
    var touchOffset: Pair<Float, Float>? = null
    var touchDownTime = 0L
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Set after a tap. Every touch is then consumed and ignored until scheduleAutoHide() clears
     * it.
     */
    var ignoreTouch = false

    init {

        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.floating_button, this, true)
        val action =
            view.findViewById<FrameLayout>(R.id.action)

        switchIcon = view.findViewById(R.id.iv_switch)

        setOnTouchListener(this)
    }

    @SuppressLint("WrongConstant")
    private fun getParams(): WindowManager.LayoutParams {
        val current = getLayoutParams();
        var layoutParams: WindowManager.LayoutParams? = current as? WindowManager.LayoutParams
        if (layoutParams == null) {
            layoutParams = WindowManager.LayoutParams()
        }
        val rotationChanged = lastRotation != wm.getDefaultDisplay().getRotation()
        lastRotation = wm.getDefaultDisplay().getRotation()
        // Example at density 3: edgeMargin 30, buttonSize 174, bottomOffset 144. A 1080x2340
        // portrait display gives maxX = 876 and maxY = 2022.
        maxX = wm.getDefaultDisplay().getWidth() - edgeMargin - buttonSize
        maxY = wm.getDefaultDisplay().getHeight() - bottomOffset - buttonSize
        // Keep the bounds matching the current orientation
        if ((lastRotation == Surface.ROTATION_0) || (lastRotation == Surface.ROTATION_180)) {
            // In portrait maxX must be the smaller bound and in landscape the larger, so the two
            // values are swapped if the display reports them the other way round.
            if (maxX > maxY) {
                val tmp = maxX
                maxX = maxY
                maxY = tmp
            }
        } else {
            if (maxX < maxY) {
                val tmp = maxX
                maxX = maxY
                maxY = tmp
            }
        }
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        layoutParams.width = buttonSize
        layoutParams.height = buttonSize
        // With maxY = 2022 this puts the button at x = 876, y = 1011.
        if (rotationChanged) {
            posX = maxX
            posY = (maxY * 0.5).toInt()
        }
        layoutParams.x = posX
        layoutParams.y = posY
        return layoutParams
    }

    private val wm: WindowManager get() = wmLazy.value as WindowManager

    /**
     * The icon reflects the connection state at the time of showing, and alpha goes back to fully
     * opaque.
     */
    fun show() {
        if (attached) {
            return
        }
        val connected = NetworkState.isVsimUsingNormal()
        switchIcon?.setImageResource(
            if (connected) R.drawable.floating_button_connect
            else R.drawable.floating_button_normal
        )
        try {
            setAlpha(1.0F)
            // If addView throws, attached stays false and no auto-hide is scheduled.
            wm.addView(this, getParams())
            attached = true
            scheduleAutoHide()
        } catch (e: Exception) {
        }
    }

    /**
     * Each call restarts the 5000 ms timer, because any pending run is removed before the new
     * post.
     */
    fun scheduleAutoHide() {
        ignoreTouch = false
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 5000)
    }

    fun hide() {
        try {
            wm.removeView(this)
            attached = false
        } catch (e: Exception) {
        }
    }

    /** Takes the button off the screen (App does this when an activity starts). */
    fun dismiss() = hide()

    /**
     * Updates the window only when the display rotation differs from the one last used by
     * getParams(), which recomputes bounds and resets the position.
     */
    override fun onLayout(changed:Boolean, left:Int, top:Int, right:Int, bottom:Int) {
        super.onLayout(changed, left, top, right, bottom)
        val displayRotation = wm.getDefaultDisplay().getRotation()
        if (lastRotation != displayRotation) {
            wm.updateViewLayout(this, getParams())
        }
    }

    /**
     * Always returns true, so this view consumes every touch. Any throwable is swallowed, for
     * example a MOVE arriving with no DOWN before it, when touchOffset is still null.
     */
    override fun onTouch(view:View?, event: MotionEvent?): Boolean {
        try {
            val params = getLayoutParams() as WindowManager.LayoutParams
            if (ignoreTouch) {
                return true
            }
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    ignoreTouch = false
                    // A finger down cancels the pending auto-hide; it is rescheduled on release
                    // unless the touch was a tap.
                    removeCallbacks(hideRunnable)
                    setAlpha(1.0F)
                    touchOffset = Pair(
                        params.x - event.rawX,
                        params.y - event.rawY
                    )
                    touchDownTime = System.currentTimeMillis()
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // x is clamped to [edgeMargin, maxX] and y to [0, maxY], so the button cannot
                    // be dragged off screen.
                    params.x =
                        (event.rawX + touchOffset!!.first).toInt()
                            .coerceIn(edgeMargin, maxX)
                    params.y =
                        (event.rawY + touchOffset!!.second).toInt()
                            .coerceIn(0, maxY)
                    wm.updateViewLayout(this, params)
                    invalidate()
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Counts as a tap when the finger moved less than 10 px on both axes, in screen
                    // coordinates, and was down under 200 ms.
                    if (
                        (Math.abs(touchDownX - event.rawX) < 10
                                && Math.abs(touchDownY - event.rawY) < 10)
                        && (System.currentTimeMillis() - touchDownTime < 200)
                    )
                    {
                        onClickListener?.invoke()
                        // After a tap the timer is not restarted, and further touches are ignored
                        // until scheduleAutoHide() runs again.
                        ignoreTouch = true
                    } else {
                        scheduleAutoHide()
                    }
                    // A tap is also snapped, which moves it to the nearer edge.
                    val posX =
                        (event.rawX + touchOffset!!.first).toInt()
                    val posY =
                        (event.rawY + touchOffset!!.second).toInt()
                    moveTo(posX, posY)
                    return true
                }

                // A cancelled gesture snaps like a release and restarts the timer, then falls
                // through to return true.
                MotionEvent.ACTION_CANCEL -> {
                    val newX =
                        (event.rawX + touchOffset!!.first).toInt()
                    val newY =
                        (event.rawY + touchOffset!!.second).toInt()
                    moveTo(newX, newY)
                    scheduleAutoHide()
                }
            }
        } catch (t:Throwable) {
        }
        return true
    }

    // Snaps to the nearer horizontal edge and keeps the button above the bottom bound
    fun moveTo(newX: Int, newY: Int) {
        // With maxX = 876, a release at x = 500 (more than 438) snaps to 876 and one at x = 400
        // snaps to 30. y is capped at maxY but not floored at 0.
        val newParams = getLayoutParams() as WindowManager.LayoutParams
        posX = if (newX > maxX / 2) maxX else edgeMargin
        posY = if (newY > maxY) maxY else newY
        newParams.x = posX
        newParams.y = posY
        wm.updateViewLayout(this, newParams)
        invalidate()
    }
}
