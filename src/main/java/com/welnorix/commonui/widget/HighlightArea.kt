/*
 * Draws a dimming overlay across the whole view, with a see-through hole over highlightRect: a
 * rectangle or rounded rectangle for viewType 1, an oval for viewType 2. The view starts fully
 * transparent, and anim fades its alpha from 0 to 1 over 200 ms. When forceClick is set,
 * dispatchTouchEvent passes touches on only if they fall inside highlightRect or the rect lies
 * fully off screen horizontally; every other touch is consumed. hollowEnable turns the hole off,
 * leaving a solid dim layer.
 */
package com.welnorix.commonui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

class HighlightArea(context: Context) : FrameLayout(context) {

    private var fillPaint: Paint
    var radius: Float? = null
    private val path: Path
    val highlightRect: RectF = RectF()

    var viewType: Int = 1
    var forceClick = false
    var hollowEnable: Boolean = true

    init {
        // A non-null background makes the framework call onDraw on this FrameLayout, which it
        // otherwise skips; the background is fully transparent, so only the path shows.
        background = ColorDrawable(Color.parseColor("#00000000"))
        // Invisible until anim raises alpha; anim is only configured here.
        alpha = 0f

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // 背景颜色
        fillPaint.color = Color.parseColor(
            "#CC" + "000000"
        )
        path = Path()
        // Under the winding rule, the outer rectangle drawn clockwise and the highlight drawn
        // counter-clockwise cancel each other inside the highlight, which leaves that area
        // unfilled.
        path.fillType = Path.FillType.WINDING
    }

    val anim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        setDuration(200)
        interpolator = AccelerateDecelerateInterpolator()
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)
        if (forceClick) {
            // 屏幕宽高，取不到时为 -1
            val size = intArrayOf(-1, -1)
            // Screen size is read from the window metrics on API 30 and later, and from the
            // default display before that; it stays -1 if there is no WindowManager.
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (manager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    size[0] = manager.currentWindowMetrics.bounds.right - manager.currentWindowMetrics.bounds.left
                    size[1] = manager.currentWindowMetrics.bounds.bottom - manager.currentWindowMetrics.bounds.top
                } else {
                    size[0] = manager.defaultDisplay.width
                    size[1] = manager.defaultDisplay.height
                }
            }
            // With a known width, a highlight wholly outside the screen lets every touch through,
            // for example width 1080 and left 1200.
            if (size[0] > 0 && (highlightRect.right < 0 || highlightRect.left > size[0])) {
                return super.dispatchTouchEvent(ev)
            }
            // The bounds are inclusive, so a touch exactly on an edge counts as inside and reaches
            // the children.
            if (highlightRect.left <= ev.x && highlightRect.right >= ev.x) {
                if (highlightRect.top <= ev.y && highlightRect.bottom >= ev.y) {
                    return super.dispatchTouchEvent(ev)
                }
            }
            // Returning true consumes the touch, so neither the children nor the views beneath the
            // overlay receive it.
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // 整个区域，与反向添加的高亮区域组成镂空
        path.addRect(
            0f,
            0f,
            (width).toFloat(),
            (height).toFloat(),
            Path.Direction.CW
        )
        // With hollowEnable false, or any viewType other than 1 or 2, only the full rectangle is
        // filled, giving a solid dim layer.
        if (hollowEnable) {
            when (viewType) {
                // One radius is used for both the x and y corners; a null radius gives sharp
                // corners.
                1 -> if (radius != null) {
                    path.addRoundRect(
                        highlightRect.left, // 圆角左边
                        highlightRect.top, // 圆角顶部
                        highlightRect.right, // 圆角右边
                        highlightRect.bottom, // 圆角底部
                        radius!!,
                        radius!!,
                        Path.Direction.CCW
                    )
                } else {
                    path.addRect(highlightRect, Path.Direction.CCW)
                }

                2 -> path.addOval(highlightRect, Path.Direction.CCW)
            }
        }
        canvas.drawPath(path, fillPaint)
        super.onDraw(canvas)
    }
}
