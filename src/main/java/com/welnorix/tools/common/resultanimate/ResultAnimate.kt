/*
 * Draws an animated success mark. Four small sparkle views fade in and fly outward from the
 * centre. Then a gradient ring sweeps clockwise from twelve o'clock while a two-stroke tick is
 * drawn inside it, and a faint outer ring appears once the sweep completes. Child views carry the
 * sparkles and a centred point icon, while onDraw paints the arcs, a halo drawable and the tick
 * from fields that the animators' update listeners write. playMainAnimation runs the two phases in
 * sequence, and onMeasure must have set the centre for the geometry to line up.
 */
package com.welnorix.tools.common.resultanimate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welnorix.geniex.R
import dimension.dp
import dimension.dpInt

class ResultAnimate : FrameLayout {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val starYellow: View
    private val starGray: View
    private val redDot: View
    private val greenDot: View
    private val pointView: View

    /**
     * Every child starts centred, and the sparkles start at alpha 0, so only alphaAnimation makes
     * them visible. setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw,
     * which would leave the rings and tick undrawn. Later-added views draw on top, so pointView
     * covers the sparkles, and all children are painted after onDraw, above the rings.
     */
    init {
        starYellow = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(11.dpInt, 11.dpInt).apply {
                gravity = Gravity.CENTER
            }
            alpha = 0f
            setBackgroundResource(R.drawable.ts_bg_star_yellow)
        }
        starGray = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(15.dpInt, 15.dpInt).apply {
                gravity = Gravity.CENTER
            }
            alpha = 0f
            setBackgroundResource(R.drawable.ts_bg_star_gray)
        }
        redDot = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(4.dpInt, 4.dpInt).apply {
                gravity = Gravity.CENTER
            }
            alpha = 0f
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 2.dp
                setColor(context.getColor(R.color.ts_ff6567))
            }
        }
        greenDot = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(6.dpInt, 6.dpInt).apply {
                gravity = Gravity.CENTER
            }
            alpha = 0f
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 3.dp
                setColor(context.getColor(R.color.ts_10dc9c))
            }
        }
        pointView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(22.dpInt, 22.dpInt).apply {
                gravity = Gravity.CENTER
            }
            alpha = 1f
            setBackgroundResource(R.drawable.ts_ic_result_point)
        }
        setWillNotDraw(false)
        addView(starGray)
        addView(starYellow)
        addView(greenDot)
        addView(redDot)
        addView(pointView)
    }

    /**
     * Takes sweepAngle from 0 to 360 over 450 ms and asks for a redraw each frame, so the inner
     * arc grows clockwise. Its end callback turns on the outer ring.
     */
    private val angleAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 450L
            addUpdateListener {
                sweepAngle = it.animatedValue as Float
                postInvalidateOnAnimation()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showOuterRing = true
                }
            })
        }
    }

    /**
     * Fades the four sparkles in together and raises the outer ring paint's alpha to at most 102
     * of 255, about 40 percent; at value 0.5 that alpha is 51.
     */
    private val alphaAnimation by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                starYellow.alpha = it.animatedValue as Float
                starGray.alpha = it.animatedValue as Float
                redDot.alpha = it.animatedValue as Float
                greenDot.alpha = it.animatedValue as Float
                outSideCirclePaint.alpha = ((it.animatedValue as Float) * 102).toInt()
            }
            duration = 250L
            startDelay = 100L
        }
    }

    // 每个星点动画结束时的平移偏移量
    private val sparkleOffsetA = floatArrayOf(
        30.dp, (-78).dp
    )
    private val sparkleOffsetB = floatArrayOf(
        (-52).dp, 57.dp
    )
    private val sparkleOffsetC = floatArrayOf(
        (-52).dp, (-52).dp
    )
    private val sparkleOffsetD = floatArrayOf(
        41.dp, 57.dp
    )

    /**
     * Moves each sparkle linearly from the centre toward its x,y offset pair. With starYellow's 30
     * dp and -78 dp, a fraction of 0.5 puts it 15 dp right and 39 dp up. Its timing matches
     * alphaAnimation, so movement and fade-in end together at 350 ms.
     */
    private val translationAnimate by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val fraction = it.animatedValue as Float
                starYellow.translationX = sparkleOffsetA[0] * fraction
                starYellow.translationY = sparkleOffsetA[1] * fraction

                starGray.translationX = sparkleOffsetB[0] * fraction
                starGray.translationY = sparkleOffsetB[1] * fraction

                redDot.translationX = sparkleOffsetC[0] * fraction
                redDot.translationY = sparkleOffsetC[1] * fraction

                greenDot.translationX = sparkleOffsetD[0] * fraction
                greenDot.translationY = sparkleOffsetD[1] * fraction
            }
            duration = 250L
            startDelay = 100L
        }
    }

    /**
     * 判断是否显示第一条钩子线
     */
    private var showFirstHook = false
    /**
     * End-point offsets of the first tick stroke; line1Animate adds the same amount to both, so
     * the end point slides down-right at 45 degrees.
     */
    private var hookOffsetX1 = (-13).dp
    private var hookOffsetY1 = (-2).dp
    /**
     * Runs 0 to 13 dp over 175 ms after a 125 ms delay. With onDraw's extra -3 dp and -4 dp, the
     * end point moves from (-16, -6) dp to (-3, +7) dp from the centre, while the start stays at
     * (-16, -2) dp.
     */
    private val line1Animate by lazy {
        ValueAnimator.ofFloat(0f, 13.dp).apply {
            addUpdateListener {
                showFirstHook = true
                hookOffsetX1 = (-13).dp + it.animatedValue as Float
                hookOffsetY1 = (-2).dp + it.animatedValue as Float
                invalidate()
            }
            duration = 175L
            startDelay = 125L
        }
    }

    /**
     * 判断是否显示第二条钩子线
     */
    private var showSecondHook = false
    /**
     * Start values put the second stroke's end point at (-4, +8) dp after onDraw's adjustments,
     * the same as its start point, so the stroke begins with zero length.
     */
    private var hookOffsetX2 = (-1).dp
    private var hookOffsetY2 = 12.dp
    /**
     * The 300 ms delay equals line1Animate's 125 ms delay plus 175 ms duration, so the second
     * stroke begins just as the first one finishes.
     */
    private val line2AnimateX by lazy {
        ValueAnimator.ofFloat((-1).dp, 17.dp).apply {
            addUpdateListener {
                showSecondHook = true
                hookOffsetX2 = it.animatedValue as Float
                invalidate()
            }
            duration = 150L
            startDelay = 300L
        }
    }

    /**
     * Shares line2AnimateX's delay and duration. Together they carry the end point to (+14, -9)
     * dp, the long upward stroke of the tick.
     */
    private val line2AnimateY by lazy {
        ValueAnimator.ofFloat(12.dp, (-5).dp).apply {
            addUpdateListener {
                hookOffsetY2 = it.animatedValue as Float
                invalidate()
            }
            duration = 150L
            startDelay = 300L
        }
    }

    private val animatorSet1 by lazy {
        AnimatorSet().apply {
            playTogether(alphaAnimation, translationAnimate)
        }
    }


    /**
     * Starts only after the first phase ends. The ring sweep fills 450 ms, and the two tick
     * strokes finish at 300 ms and 450 ms within it.
     */
    private val animatorSet2 by lazy {
        AnimatorSet().apply {
            playTogether(
                angleAnimator,
                line1Animate,
                line2AnimateX,
                line2AnimateY
            )
        }
    }

    /**
     * Chains both phases, so one run lasts about 800 ms in total.
     */
    private val animatorSet by lazy {
        AnimatorSet().apply {
            playSequentially(
                animatorSet1,
                animatorSet2
            )
        }
    }

    /**
     * Each animator is lazy, so the first call is what builds them.
     */
    fun playMainAnimation() {
        animatorSet.start()
    }

    /**
     * Moves the inner gradient's start and end points 4 dp in from the corners of the inner arc's
     * bounding square.
     */
    private val gradientInset = 4.dp

    private val circlePaint by lazy {
        Paint().apply {
            strokeWidth = 4.dp
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * Starts fully transparent; alphaAnimation is the only code here that raises its alpha.
     */
    private val outSideCirclePaint by lazy {
        Paint().apply {
            strokeWidth = 1.dp
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            alpha = 0
        }
    }

    private val hookPaint by lazy {
        Paint().apply {
            color = Color.WHITE
            strokeWidth = 4.dp
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    /**
     * Radii are in pixels and measured to the stroke centre, so the inner ring's 4 dp stroke spans
     * 38 to 42 dp from the centre.
     */
    private val innerRadius = 40.dp
    private val outerRadius = 50.dp

    private var sweepAngle = 0f  // 初始化绘制角度为 0
    /**
     * Computed while centerX and centerY still hold 0. onMeasure recomputes both rects once the
     * size is known.
     */
    private var innerArcRect = computeArcRect(innerRadius)
    private var outerArcRect = computeArcRect(outerRadius)
    private var centerX = 0f
    private var centerY = 0f

    private val rotationMatrix = Matrix()  // 用于旋转的矩阵

    /**
     * Returns the square around the current centre for the given radius. For example, centre (100,
     * 100) with radius 40 spans 60 to 140 on both axes.
     */
    private fun computeArcRect(radius: Float): RectF {
        return RectF().apply {
            top = centerY - radius
            bottom = centerY + radius
            left = centerX - radius
            right = centerX + radius
        }
    }

    /**
     * Built once at construction from innerArcRect's values at that moment. The colours sit at 20,
     * 30 and 55 percent along the diagonal, so the ends stay solid in the first and last colour.
     */
    private val innerGradient = LinearGradient(
        /* x0 = */ innerArcRect.left + gradientInset,
        /* y0 = */ innerArcRect.top  + gradientInset,
        /* x1 = */ innerArcRect.right - gradientInset,
        /* y1 = */ innerArcRect.bottom - gradientInset,
        /* colors = */ intArrayOf(
        context.getColor(R.color.ts_5cffbe),
        context.getColor(R.color.ts_2dccff),
        context.getColor(R.color.ts_0063f4),
    ),
        /* positions = */ floatArrayOf(
        0.2f,
        0.3f,
        0.55f,
    ),
    /* tileMode = */ Shader.TileMode.MIRROR
    )
    /**
     * Two-colour ramp from the inner rect's top-left to (centerX, bottom), also fixed when the
     * view is constructed.
     */
    private val outerGradient = LinearGradient(
        /* x0 = */ innerArcRect.left,
        /* y0 = */ innerArcRect.top,
        /* x1 = */ centerX,
        /* y1 = */ innerArcRect.bottom,
        /* color0 = */ context.getColor(R.color.ts_01e2ff),
        /* color1 = */ context.getColor(R.color.ts_066bff),
        /* tile = */ Shader.TileMode.MIRROR
    )
    private var showOuterRing = false
    private var progress = 0.0

    /**
     * Draws in this order: inner arc, halo, tick strokes, then outer ring.
     */
    override fun onDraw(canvas: Canvas) {

        // 每次绘制时应用渐变
        circlePaint.shader = innerGradient

        // Begins at -90 degrees, which is twelve o'clock, and sweeps clockwise by sweepAngle.
        // Passing false for useCenter draws the outline only.
        canvas.drawArc(innerArcRect,
            -90f,
            sweepAngle,
            false,
            circlePaint
        )

        // Centres the halo by its intrinsic size; a 120-pixel drawable in a 300-pixel-wide view
        // gets left 90 and right 210. Integer halving loses a pixel on odd sizes.
        val drawable = resources.getDrawable(R.drawable.ts_ic_halo, null)
        val left = width / 2 - drawable.intrinsicWidth / 2
        val top = height / 2 - drawable.intrinsicHeight / 2
        val right = width / 2 + drawable.intrinsicWidth / 2
        val bottom = height / 2 + drawable.intrinsicHeight / 2
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)

        // 绘制对勾
        if (showFirstHook) {
            canvas.drawLine(centerX - 16.dp,
                centerY - 2.dp,
                centerX + hookOffsetX1 - 3.dp,
                centerY + hookOffsetY1 - 4.dp,
                hookPaint
            )
        }

        // Starts at (-4, +8) dp, the bottom of the tick, and grows up-right as the line2 animators
        // move its end.
        if (showSecondHook) {
            canvas.drawLine(centerX - 4.dp,
                centerY + 8.dp,
                centerX + hookOffsetX2 - 3.dp,
                centerY + hookOffsetY2 - 4.dp,
                hookPaint
            )
        }

        // Uses the inner arc's sweepAngle. That value is already 360 when the flag turns on, so
        // the outer ring appears whole, faded only by its paint alpha.
        if (showOuterRing) {
            outSideCirclePaint.shader = outerGradient
            canvas.drawArc(
                outerArcRect,
                -90f,
                sweepAngle,
                false,
                outSideCirclePaint
            )
        }

        // Queues another draw about 16 ms later, so onDraw keeps running at roughly frame rate
        // even while no animator is active.
        postInvalidateDelayed(16L)
        super.onDraw(canvas)
    }

    /**
     * Stops the parent from clipping this view to its bounds, so sparkles moved up to 78 dp and
     * the 50 dp outer ring can show beyond a smaller view. Nothing changes if the parent is not a
     * ViewGroup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? ViewGroup)?.clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 在 onMeasure 中初始化中心点
        centerX = (measuredWidth / 2).toFloat()
        centerY = (measuredHeight / 2).toFloat()
        // The rects have to be rebuilt here because computeArcRect reads the centre when called.
        // The integer halving above puts the centre of a 301-pixel width at 150.
        innerArcRect = computeArcRect(innerRadius)
        outerArcRect = computeArcRect(outerRadius)
        rotationMatrix.setRotate(
            /* degrees = */ 180f,
            /* px = */ centerX,
            /* py = */ centerY
        )
    }
}
