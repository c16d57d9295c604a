/*
 * Draws an animated loading emblem: an outer and an inner ring, a center ball, and diagonal and
 * horizontal strokes, with background-colored shapes painted over them. updateLayout derives every
 * size from the smaller view side; it runs on each size change and again in startAnimation.
 * Animators are built lazily by vg initializers that receive this view. They write the @Keep
 * properties, whose setters invalidate, so onDraw repaints from the latest values. Every start*
 * method returns early unless animating is true, and startAnimation sets that flag after a 500 ms
 * debounce and a reset, then starts the center-point zoom-in.
 */
package com.welnorix.commonui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.Keep

import f4.ColorBlender

import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

import pg.ColorRes
import pg.StyleableAttrs

import vg.BottomLeftLineExpandInit
import vg.BottomRightArcExpandInit
import vg.CenterLineCollapseInit
import vg.CenterLineExpandInit
import vg.CenterPointZoomInInit
import vg.CenterPointZoomOutInit
import vg.CollapseBottomLeftLineInit
import vg.CollapseBottomRightArcInit
import vg.CollapseTopLeftArcInit
import vg.CollapseTopRightLineInit
import vg.InArcExpandInit
import vg.InArcShrinkageInit
import vg.TopLeftArcExpandInit
import vg.TopRightLineExpandInit

class LoadingAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()
    /**
     * sin 45°, about 0.7071. Dividing by it scales a length by √2.
     */
    private val sinQuarter = sin(PI / 4f).toFloat()
    /**
     * These four fields are written only by setStrokeWidth and setRadius and stay 0 until the
     * first updateLayout.
     */
    var strokeWidth: Float = 0f
        private set
    var halfStrokeWidth: Float = 0f
        private set
    var radius: Float = 0f
        private set
    var innerRadius: Float = 0f
        private set
    private val centerBallRect = RectF()
    /**
     * Pixels by which the expand methods push a zero-length line's start inward past a stroke
     * edge.
     */
    var expandOffset = 4f

    /**
     * Length of the background-colored spokes in drawSpokes: half the radius plus half a stroke,
     * e.g. 120.875 for a 400 px view.
     */
    var lineEnd = 0f

    @Keep
    var centerBallSizeFactor: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var centerLineStartX: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var centerLineStopX: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var lineFlag: Boolean = false

    var centerFlag: Boolean = false

    /**
     * Positions are measured in the canvas rotated 225° about the center: y = 0 is the outer edge
     * on the lower-left diagonal, and larger values move toward the center.
     */
    @Keep
    var bottomLeftLineStartY: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var bottomLeftLineStopY: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Uses the same scheme as the bottom-left line, but in the canvas rotated 45°, which is the
     * upper-right diagonal.
     */
    @Keep
    var topRightLineStartY: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var topRightLineStopY: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * drawArc measures angles clockwise from 3 o'clock. 127° lies 180° from the bottom-right arc's
     * −53°, so the two outer arcs start at opposite points.
     */
    @Keep
    var topLeftArcStartAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var topLeftArcSweepAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var bottomRightArcStartAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var bottomRightArcSweepAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var inArcStartAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    @Keep
    var inArcSweepAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Recomputes lineEnd with the current radius, so updateLayout calls it after setRadius to
     * replace the stale half-stroke that setRadius used.
     */
    private fun setStrokeWidth(value: Float) {
        strokeWidth = value
        halfStrokeWidth = value * 0.5f
        lineEnd = radius * 0.5f + halfStrokeWidth
        paint.strokeWidth = strokeWidth
    }

    var autoStart: Boolean = true

    /**
     * innerRadius is half the radius, e.g. 100 for radius 200.
     */
    private fun setRadius(value: Float) {
        radius = value
        innerRadius = radius * 0.5f
        lineEnd = radius * 0.5f + halfStrokeWidth
    }

    var mainColor: Int = resources.getColor(ColorRes.mainColor, null)
        set(value) {
            field = value
            invalidate()
        }

    var bgColor: Int = resources.getColor(ColorRes.bgColor, null)
        set(value) {
            field = value
            invalidate()
        }

    val duration: Int = 800

    /**
     * Built on first use and reused afterwards. LazyThreadSafetyMode.NONE skips locking, so first
     * access must stay on one thread.
     */
    private val centerPointZoomInAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CenterPointZoomInInit(this)
    )

    private val centerLineExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CenterLineExpandInit(this)
    )

    private val inArcExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, InArcExpandInit(this)
    )

    private val bottomLeftLineExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, BottomLeftLineExpandInit(this)
    )

    private val topLeftArcExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, TopLeftArcExpandInit(this)
    )

    private val topRightLineExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, TopRightLineExpandInit(this)
    )

    private val bottomRightArcExpandAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, BottomRightArcExpandInit(this)
    )

    private val centerPointZoomOutAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CenterPointZoomOutInit(this)
    )

    private val centerLineCollapseAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CenterLineCollapseInit(this)
    )

    /**
     * One of three AnimatorSet fields, together with collapseTopLeftArcAnim and
     * collapseBottomRightArcAnim; the others are single ObjectAnimators.
     */
    private val inArcShrinkageAnim: AnimatorSet by lazy(
        LazyThreadSafetyMode.NONE, InArcShrinkageInit(this)
    )

    private val collapseBottomLeftLineAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CollapseBottomLeftLineInit(this)
    )

    private val collapseTopLeftArcAnim: AnimatorSet by lazy(
        LazyThreadSafetyMode.NONE, CollapseTopLeftArcInit(this)
    )

    private val collapseTopRightLineAnim: ObjectAnimator by lazy(
        LazyThreadSafetyMode.NONE, CollapseTopRightLineInit(this)
    )

    private val collapseBottomRightArcAnim: AnimatorSet by lazy(
        LazyThreadSafetyMode.NONE, CollapseBottomRightArcInit(this)
    )

    var animating: Boolean = false

    init {
        // The paint width is still 0 here; updateLayout supplies the real width once the view has
        // a size.
        paint.apply {
            strokeWidth = this@LoadingAnimView.strokeWidth
            strokeCap = Paint.Cap.BUTT
        }
        topLeftArcStartAngle = 127f
        topLeftArcSweepAngle = 0f
        bottomRightArcStartAngle = -53f
        bottomRightArcSweepAngle = 0f
        inArcStartAngle = -30f
        inArcSweepAngle = 0f

        context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.LoadingAnimView2, 0, 0
        ).apply {
            try {
                // Falls back to false when the attribute is absent, replacing the true
                // initializer. recycle in finally returns the TypedArray even if reading throws.
                autoStart = getBoolean(StyleableAttrs.LoadingAnimView2_autoStart, false)
            } finally {
                recycle()
            }
        }
    }

    private var attributeSet: AttributeSet? = attrs

    fun startCenterLineExpand() {
        if (!animating) return
        // Both ends are equal, giving a zero-length bar at radius + halfStrokeWidth −
        // expandOffset, e.g. 216.875 for a 400 px view.
        centerLineStartX = radius + halfStrokeWidth - expandOffset
        centerLineStopX = radius + halfStrokeWidth - expandOffset
        centerLineExpandAnim.start()
    }

    fun startBottomLeftLineExpand() {
        if (!animating) return
        // Gives a zero-length line at innerRadius − halfStrokeWidth + expandOffset, e.g. 100 −
        // 20.875 + 4 = 83.125, just inside the inner ring's outer stroke edge.
        bottomLeftLineStopY = innerRadius - halfStrokeWidth + expandOffset
        bottomLeftLineStartY = innerRadius - halfStrokeWidth + expandOffset
        bottomLeftLineExpandAnim.start()
    }

    fun startBottomRightArcExpand() {
        if (!animating) return
        bottomRightArcExpandAnim.start()
    }

    fun startCenterPointZoomIn() {
        if (!animating) return
        // Restarts from scale 0 so the ball grows from nothing even if an earlier run left it
        // visible.
        centerBallSizeFactor = 0f
        centerPointZoomInAnim.start()
    }

    fun startCenterPointZoomOut() {
        if (!animating) return
        centerPointZoomOutAnim.start()
    }

    fun startCenterLineCollapse() {
        if (!animating) return
        centerLineCollapseAnim.start()
    }

    fun startInArcExpand() {
        if (!animating) return
        // Zero sweep means the arc grows again from its current start angle.
        inArcSweepAngle = 0f
        inArcExpandAnim.start()
    }

    fun startInArcShrinkage() {
        if (!animating) return
        inArcShrinkageAnim.start()
    }

    fun startCollapseBottomLeftLine() {
        if (!animating) return
        // strokeWidth is the inner edge of the outer ring's stroke along this diagonal, e.g. 41.75
        // for a 400 px view.
        bottomLeftLineStartY = strokeWidth
        collapseBottomLeftLineAnim.start()
    }

    fun startCollapseTopLeftArc() {
        if (!animating) return
        collapseTopLeftArcAnim.start()
    }

    fun startCollapseTopRightLine() {
        if (!animating) return
        topRightLineStartY = strokeWidth
        collapseTopRightLineAnim.start()
    }

    fun startCollapseBottomRightArc() {
        if (!animating) return
        collapseBottomRightArcAnim.start()
    }

    fun startTopLeftArcExpand() {
        if (!animating) return
        topLeftArcExpandAnim.start()
    }

    fun startTopRightLineExpand() {
        if (!animating) return
        // Sets up the same zero-length start as the bottom-left line, on the opposite diagonal.
        topRightLineStopY = innerRadius - halfStrokeWidth + expandOffset
        topRightLineStartY = innerRadius - halfStrokeWidth + expandOffset
        topRightLineExpandAnim.start()
    }

    private var lastClickTime = 0L

    // Allows at most one start per 500 ms.
    fun isClickAllowed(): Boolean {
        // The window counts from the last accepted call because rejected calls leave lastClickTime
        // unchanged. The first call passes since lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime <= 500)
            return false
        lastClickTime = System.currentTimeMillis()
        return true
    }

    /**
     * Builds a right triangle whose legs lie on y = radius − halfStrokeWidth and x = radius +
     * innerRadius + halfStrokeWidth, with a 45° hypotenuse. For 400 px its corners are about
     * (250.4, 179.1), (320.9, 108.6) and (320.9, 179.1), and drawSpokes fills it with bgColor.
     */
    private fun updateTrianglePath() {
        val left = (radius + halfStrokeWidth + halfStrokeWidth / sinQuarter)
        val top = radius - halfStrokeWidth
        val right = radius + innerRadius + halfStrokeWidth
        val bottom = innerRadius + halfStrokeWidth / sinQuarter - halfStrokeWidth
        path.reset()
        path.moveTo(left, top)
        path.lineTo(right, bottom)
        path.lineTo(right, top)
        path.lineTo(left, top)
        path.close()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayout(w, h)
    }

    /**
     * Paints the static frame in ColorBlender.blend of bgColor and mainColor at 0.2f. Ovals are
     * inset by halfStrokeWidth because a stroke is centered on its outline. The inner oval is a
     * circle of radius innerRadius around (radius, radius).
     */
    fun drawBackgroundRing(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            color = ColorBlender.blend(bgColor, mainColor, 0.2f)
            canvas.drawOval(
                halfStrokeWidth,
                halfStrokeWidth,
                canvas.width.toFloat() - halfStrokeWidth,
                canvas.height.toFloat() - halfStrokeWidth,
                this
            )
            canvas.drawOval(
                innerRadius,
                innerRadius,
                innerRadius + radius,
                innerRadius + radius,
                this
            )
            // FILL only affects the ball. drawLine ignores Paint style, so the lines below are
            // still stroked.
            style = Paint.Style.FILL
            // draw center ball
            canvas.drawOval(centerBallRect, this)
        }
        canvas.save()
        // Rotating about the center turns a vertical line from the outer stroke's middle down to
        // the inner ring into the upper-right spoke; 225° gives the lower-left spoke.
        canvas.rotate(45f, radius, radius)
        canvas.drawLine(radius, halfStrokeWidth, radius, innerRadius, paint)
        canvas.restore()
        canvas.save()
        canvas.rotate(225f, radius, radius)
        canvas.drawLine(radius, halfStrokeWidth, radius, innerRadius, paint)
        canvas.restore()
        // Draws the bar from the inner edge of the inner ring's right stroke back to the center,
        // e.g. x 279.125 to 200.
        canvas.drawLine(
            radius + innerRadius - halfStrokeWidth, radius,
            radius + innerRadius - innerRadius, radius, paint
        )
    }

    fun drawMainShape(canvas: Canvas) {
        paint.apply {
            color = mainColor
            style = Paint.Style.FILL
            canvas.save()
            // Scaling about the canvas center resizes the ball in place; factor 1 draws it at
            // centerBallRect's size.
            canvas.scale(
                centerBallSizeFactor, centerBallSizeFactor,
                (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat()
            )
            canvas.drawOval(centerBallRect, this)
            canvas.restore()
            canvas.drawLine(centerLineStartX, radius, centerLineStopX, radius, this)
            canvas.save()
            canvas.rotate(225f, radius, radius)
            canvas.drawLine(radius, bottomLeftLineStartY, radius, bottomLeftLineStopY, this)
            canvas.restore()
            canvas.save()
            canvas.rotate(45f, radius, radius)
            canvas.drawLine(radius, topRightLineStartY, radius, topRightLineStopY, this)
            canvas.restore()
            // Arcs must be stroked, because with FILL drawArc would paint a filled region instead
            // of a ring segment.
            style = Paint.Style.STROKE
            canvas.drawArc(
                innerRadius, innerRadius, innerRadius + radius, innerRadius + radius,
                inArcStartAngle, inArcSweepAngle,
                false,
                this
            )
            canvas.drawArc(
                halfStrokeWidth, halfStrokeWidth,
                canvas.width - halfStrokeWidth, canvas.height - halfStrokeWidth,
                topLeftArcStartAngle, topLeftArcSweepAngle,
                false,
                this
            )
            canvas.drawArc(
                halfStrokeWidth, halfStrokeWidth,
                canvas.width - halfStrokeWidth, canvas.height - halfStrokeWidth,
                bottomRightArcStartAngle, bottomRightArcSweepAngle,
                false,
                this
            )
        }
    }

    /**
     * Drawn last, so its opaque background shapes cover parts of the rings and lines beneath. The
     * 1 px width applies only to the triangle fill.
     */
    fun drawSpokes(canvas: Canvas) {
        paint.apply {
            color = bgColor
            // Setting color also sets its alpha; forcing 255 keeps the cover opaque even for a
            // translucent bgColor.
            alpha = 255
            strokeWidth = 1f
            style = Paint.Style.FILL
            canvas.drawPath(path, this)
            strokeWidth = this@LoadingAnimView.strokeWidth
            style = Paint.Style.STROKE
            canvas.save()
            // strokeWidth here is the Paint's width, just restored. A vertical shift of
            // strokeWidth / sin 45° moves a 45° line sideways by exactly strokeWidth, e.g. 41.75 ×
            // 1.414 ≈ 59.04 px up; the second line shifts down by the same amount.
            canvas.translate(0f, -strokeWidth / sinQuarter)
            canvas.rotate(45f, radius, radius)
            canvas.drawLine(radius, 0f, radius, lineEnd, this)
            canvas.restore()
            canvas.save()
            canvas.translate(0f, strokeWidth / sinQuarter)
            canvas.rotate(225f, radius, radius)
            canvas.drawLine(radius, 0f, radius, lineEnd, this)
            canvas.restore()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // canvas is nullable in this signature, so drawing happens only for a non-null one, in
        // back-to-front order.
        canvas?.run {
            drawBackgroundRing(this)
            drawMainShape(this)
            drawSpokes(this)
        }
    }

    fun startAnimation() {
        // animating must be true before startCenterPointZoomIn, which returns early otherwise.
        // updateLayout then recomputes sizes and re-zeroes the diagonal lines that resetState set.
        if (!isClickAllowed()) return
        animating = true
        resetState()
        updateLayout(width, height)
        startCenterPointZoomIn()
    }

    /**
     * Sizes come from the smaller side so the shape fits a non-square view. For 400 × 600 this
     * gives radius 200, innerRadius 100, ball radius 32.75, stroke 41.75 and ball rect 167.25 to
     * 232.75.
     */
    fun updateLayout(width: Int, height: Int) {
        val minSize = min(width, height)
        setRadius(minSize / 2f)
        val centerBallRadius = 0.081875f * minSize
        setStrokeWidth(minSize * 0.104375f)
        centerBallRect.set(
            radius - centerBallRadius,
            radius - centerBallRadius,
            radius + centerBallRadius,
            radius + centerBallRadius
        )
        // Collapses all four diagonal line ends to innerRadius, leaving zero-length lines until an
        // expand animation moves them.
        topRightLineStartY = innerRadius
        topRightLineStopY = innerRadius
        bottomLeftLineStartY = innerRadius
        bottomLeftLineStopY = innerRadius
        updateTrianglePath()
    }

    /**
     * Returns every animated value to its idle start so a restart does not begin from an earlier
     * run's end state. Lengths use the radius and innerRadius from the last layout.
     */
    fun resetState() {
        paint.apply {
            strokeWidth = this@LoadingAnimView.strokeWidth
            strokeCap = Paint.Cap.BUTT
        }
        lineFlag = false
        centerFlag = false
        centerBallSizeFactor = 0f
        centerLineStartX = radius
        centerLineStopX = radius
        bottomLeftLineStartY = innerRadius
        bottomLeftLineStopY = innerRadius
        topRightLineStartY = innerRadius
        topRightLineStopY = innerRadius
        topLeftArcStartAngle = 127f
        topLeftArcSweepAngle = 0f
        bottomRightArcStartAngle = -53f
        bottomRightArcSweepAngle = 0f
        inArcStartAngle = -30f
        inArcSweepAngle = 0f
    }

}
