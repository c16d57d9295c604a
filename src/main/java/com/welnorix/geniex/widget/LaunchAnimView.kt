/*
 * A launch animation View drawn entirely in onDraw: an outer ring, an inner ring, a filled center
 * ball and check mark lines in the theme primary color, followed by shapes in bgColor painted over
 * them. Angles and alphas are public properties whose setters invalidate, so assigning them
 * redraws the view, and showFinalFrame sets them all to the finished state at once. onSizeChanged
 * derives every size from the view width and prebuilds the triangle path. Until it runs, radius
 * and strokeWidth are 0.
 */
package com.welnorix.geniex.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import androidx.annotation.Keep
import anim.OnAnimEndListener
import com.welnorix.geniex.LaunchActivity
import com.welnorix.geniex.R
import kotlin.math.PI
import kotlin.math.sin
import app.util3.IntRanges

/**
 * Launch animation: outer and inner arcs, a center ball and a check mark.
 * @param activity
 */
class LaunchAnimView(activity: LaunchActivity) : View(activity) {

    // initial number
    companion object { const val DEFAULT_VALUE = 0 }

    @JvmField var onAnimEnd: OnAnimEndListener? = null

    // background color
    var bgColor = context.getColor(R.color.md_theme_background)
        set(value) {
            field = value
            invalidate()
        }

    // line width
    private var strokeWidth = 0f
        set(value) {
            // Keeps halfStrokeWidth and tickLength in step with the width; tickLength also depends
            // on radius, so both setters recompute it.
            field = value
            halfStrokeWidth = value * 0.5f
            tickLength = halfStrokeWidth + (0.5f * radius)
        }
    // radius of circle
    private var radius = 0f
        set(value) {
            field = value
            // The inner ring radius is half the outer radius; for example, radius 100 gives
            // arcRadius 50.
            arcRadius = 0.5f * radius
            tickLength = halfStrokeWidth + (0.5f * radius)
        }

    // path of out circle arc
    @Keep var outArcSweepAngle = -90f
        set(value) {
            field = value
            invalidate()
        }
    @Keep var outArcStartAngle = -45f
        set(value) {
            field = value
            invalidate()
        }
    // path of middle circle arc
    @Keep var inArcSweepAngle = -90f
        set(value) {
            field = value
            invalidate()
        }
    @Keep var inArcStartAngle = -45f
        set(value) {
            field = value
            invalidate()
        }
    // outer circle visible
    @Keep var outArcAlpha = DEFAULT_VALUE
        set(value) {
            // Alphas are 0 to 255 paint alpha values and start at 0, so the shape starts
            // invisible.
            field = value
            invalidate()
        }
    // visibility of middle circle
    @Keep var inArcAlpha = DEFAULT_VALUE
        set(value) {
            field = value
            invalidate()
        }
    // circle the ball in the middle
    @Keep var centerBallAlpha = DEFAULT_VALUE
        set(value) {
            field = value
            invalidate()
        }
    // we can not recycle the mark when the final is show, this progress for accurate.
    @Keep private var finalProgress = 0f
        set(value) {
            // Clamped to 0..1 because it scales the check mark lengths, so 1.4 becomes 1; the view
            // redraws only while drawCheckMark is true.
            field = IntRanges.clamp(value, 0f, 1f)
            if (drawCheckMark) { invalidate() }
        }
    // mark finish visibility
    @JvmField var drawCheckMark = false
    // left line mark visibility
    var drawLeftLine = false
        set(value) {
            field = value
        }
    // right line mark visibility
    var drawRightLine = false
        set(value) {
            field = value
        }
    // right triangle visibility
    @JvmField var drawTriangle = false

    @JvmField val animDuration = 1750
    private var halfStrokeWidth = 0f
    private var tickLength = 0f
    private var arcRadius = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    /**
     * sin 45° ≈ 0.7071, computed once for the diagonal offsets used in onDraw and onSizeChanged.
     */
    private val sin45 = sin(PI / 4).toFloat()
    private val centerBallRect = RectF()

    init {
        paint.color = context.getColor(R.color.md_theme_primary)
        paint.style = Paint.Style.STROKE
        // strokeWidth is still 0 here; onDraw reapplies the real width and color before each draw.
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.BUTT
    }
    /**
     * progress 完成状态，出现T型*= 勾勾
     */
    fun showFinalFrame() {

        // drawCheckMark is set before finalProgress so that the finalProgress setter invalidates.
        drawLeftLine = true
        drawRightLine = true
        drawTriangle = true
        drawCheckMark = true
        finalProgress = 1f//打勾长度

        inArcAlpha = 255
        outArcAlpha = 255
        centerBallAlpha = 255
        // A sweep of -360 closes each ring, so the start angles only move where the ring's seam
        // lies.
        inArcStartAngle = -60f - 330f
        inArcSweepAngle = -360f
        outArcStartAngle = -45f - 375f
        outArcSweepAngle = -360f

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /* ────── 动画 ────── */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Width and color are reapplied because the previous draw left bgColor and other widths on
        // the shared paint.
        paint.strokeWidth = strokeWidth
        paint.color = context.getColor(R.color.md_theme_primary)

        //out circle
        paint.alpha = outArcAlpha
        // Insetting by half the stroke keeps the outer ring's stroke inside the canvas.
        canvas.drawArc(0f + halfStrokeWidth, 0f + halfStrokeWidth,
            (canvas.width - halfStrokeWidth),
            (canvas.height - halfStrokeWidth),
            outArcStartAngle,
            outArcSweepAngle,
            false,
            paint,
        )

        //middle circle
        paint.alpha = inArcAlpha
        // The bounds arcRadius..radius+arcRadius give a circle of radius arcRadius around the
        // center; width 200 gives 50..150.
        canvas.drawArc(
            arcRadius,
            arcRadius,
            radius + arcRadius,
            radius + arcRadius,
            inArcStartAngle,
            inArcSweepAngle,
            false,
            paint
        )

        //circle the ball in the center
        paint.style = Paint.Style.FILL
        paint.alpha = centerBallAlpha
        canvas.drawOval(centerBallRect, paint)
        paint.style = Paint.Style.STROKE

        if (drawCheckMark) {

            /*打勾*/
            canvas.save()
            // Both strokes are vertical lines at x = radius from y = halfStrokeWidth to
            // arcRadius*finalProgress, rotated about the center; width 200 with progress 1 gives
            // 10.6 to 50, turned by 45° and 225°.
            canvas.rotate(45f, radius, radius)
            canvas.drawLine(
                radius,
                halfStrokeWidth,
                radius,
                (arcRadius * finalProgress),
                paint
            )
            canvas.restore()

            canvas.save()
            canvas.rotate(225f, radius, radius)
            canvas.drawLine(
                radius,
                halfStrokeWidth,
                radius,
                (arcRadius * finalProgress),
                paint
            )
            // After the restore, the next line is drawn unrotated along y = radius and still in
            // the primary color; width 200 with progress 1 runs it from x ≈ 143.4 to 104.
            canvas.restore()

            //middle eraser
            canvas.drawLine(
                (radius + arcRadius - halfStrokeWidth) + 4,
                radius,
                (radius + arcRadius - halfStrokeWidth) - (arcRadius - halfStrokeWidth) * finalProgress,
                radius,
                paint
            )

        }

        //backgroundColor
        paint.color = bgColor
        // Everything after this paints bgColor at full opacity, covering parts of the shapes drawn
        // above.
        paint.alpha = 255

        //triangle eraser
        if (drawTriangle) {
            // Fills the triangle path prebuilt in onSizeChanged with a thin stroke.
            paint.strokeWidth = 1f
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)
        }

        //top eraser
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        // The offset along y is strokeWidth/sin45; width 200 gives 21.28/0.7071 ≈ 30.1, which
        // moves the left line up and the right line down before rotating.
        val theta = strokeWidth / sin45
        if (drawLeftLine) {
            canvas.save()
            canvas.translate(0f, -theta)
            canvas.rotate(45f, radius, radius)
            canvas.drawLine(
                radius,
                0f,
                radius,
                tickLength,
                paint
            )
            canvas.restore()
        }
        if (drawRightLine) {
            canvas.save()
            canvas.translate(0f, theta)
            canvas.rotate(225f, radius, radius)
            canvas.drawLine(
                radius,
                0f,
                radius,
                tickLength,
                paint
            )
            canvas.restore()
        }

    }

    /* ────── 视图尺寸 ────── */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // All sizes come from w; with w 200, radius is 100, the ball radius is 16.4 and the stroke
        // is 21.28. radius is assigned first, and then the strokeWidth setter recomputes
        // tickLength as 10.64 + 50 = 60.64.
        radius = (w.toFloat() / 2.0f)
        val ballRadius = 0.082f * w.toFloat()
        strokeWidth = w.toFloat() * 0.10641f

        centerBallRect.set(radius - ballRadius,
            radius - ballRadius,
            radius + ballRadius,
            radius + ballRadius
        )

        //提前把图形准备好，绘制时不做开销
        val b = halfStrokeWidth / sin45 + halfStrokeWidth + radius
        val a = radius - halfStrokeWidth
        val a2 = radius + arcRadius + halfStrokeWidth
        val b2 = halfStrokeWidth / sin45 + arcRadius - halfStrokeWidth
        path.reset()
        path.moveTo(b, a)
        path.lineTo(a2, b2)
        path.lineTo(a2, a)
        path.lineTo(b, a)
        path.close()

    }

}
