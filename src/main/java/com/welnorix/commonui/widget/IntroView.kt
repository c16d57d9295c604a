/*
 * A full-screen guide overlay that steps through targetShapes one at a time. For each shape it
 * dims the screen, cuts a clear circle with a green ring at the shape's point, and shows an image
 * and a Compose card with a title, a description and a next or done button. onMeasure records the
 * view size and places centred shapes, and the first global layout attaches the ComposeView and
 * shows the overlay. After that, startAdvance swaps targetShape, which is read both by Content
 * through Compose state and by onDraw, until the last shape leads to dismiss. targetShapes must
 * not be empty, because targetShape reads its first element during construction.
 */
package com.welnorix.commonui.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.animation.doOnEnd
import androidx.core.graphics.withSave
import com.welnorix.geniex.R
import accumulate.ui.dpToPx
import image.ResImage
import intro.ShapeConfig
import kotlin.math.abs
import theme.AppTheme
import ui.noRippleClickable

/**
 * 引导提示界面
 */
class IntroView(
    private val isCompact: Boolean,
    private val activity: Activity,
    private val onFinish: () -> Unit,
    private val targetShapes: ArrayList<ShapeConfig>
) : RelativeLayout(activity) {

    /**
     * Set only in onMeasure and zero until the first measure; onDraw creates no bitmap while
     * either is zero.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Index of the shown shape. After the last shape it equals targetShapes.size, which is why
     * onMeasure checks the bound before using it.
     */
    private var shapeIndex = 0
    private val isClickable = true
    private val animDuration = 700L

    private val shadowColor = activity.getColor(R.color.shadow)

    private val composeView = ComposeView(activity)
    /**
     * Compose state, so assigning a new shape recomposes Content. onDraw also reads it, but only
     * when the view is invalidated.
     */
    private var targetShape: ShapeConfig by mutableStateOf(targetShapes[0])

    private var lastAdvanceTime = 0L
    /**
     * Becomes true once, on the first global layout, and guards the one-time attach of the Compose
     * content; onDraw draws nothing until then.
     */
    private var isVisibleShape: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isAnimating = false


    // 保存光圈的复用画布，宽高大小为当前页面大小
    private var cutoutBitmap: Bitmap? = null
    /**
     * A null value makes onDraw rebuild the bitmap at the current size; onMeasure nulls it when
     * the width changes.
     */
    private var cutoutCanvas: Canvas? = null

    /**
     * A 1 dp green outline drawn on the edge of the cleared circle.
     */
    private val ringPaint = Paint().also {
        it.color = Color.parseColor("#00FF84")
        it.style = Paint.Style.STROKE
        it.strokeWidth  = 1.dpToPx()
    }
    /**
     * The CLEAR mode erases the pixels under the circle to transparent, so this paint's colour has
     * no visible effect.
     */
    private val clearPaint = Paint().also {
        it.color = Color.WHITE
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        it.flags = Paint.ANTI_ALIAS_FLAG
    }

    init {
        setWillNotDraw(false)
        setVisibility(INVISIBLE)
        // This listener runs on every layout pass, so the centred point is recomputed each time,
        // while the flag limits adding the ComposeView to the first pass only.
        viewTreeObserver.addOnGlobalLayoutListener {
            fetchLocation(targetShape)
            if (!isVisibleShape) {
                isVisibleShape = true
                composeView.setContent { Content() }
                addView(composeView)
                visibility = VISIBLE
            }
        }
        // 拦截点击，避免穿透到下层界面
        setOnClickListener { }

    }

    @Composable
    fun Content() {
        AppTheme(false) {
            Box(modifier = Modifier.fillMaxSize()) {
                BackHandler { dismiss() }
                // Read once into a local so the whole layout below uses the same shape for this
                // composition.
                val shape = targetShape
                // Centred shapes anchor the image at the bottom centre, padded from the bottom;
                // other shapes anchor it at the top start, padded from the top.
                ResImage(
                    modifier = Modifier
                        .align(if (shape.isCenter) Alignment.BottomCenter else Alignment.TopStart)
                        .padding(
                            start = shape.imageStartPadding,
                            top = if (shape.isCenter) 0.dp else shape.imageVerticalPadding,
                            bottom = if (shape.isCenter) shape.imageVerticalPadding else 0.dp
                        ),
                    resId = shape.imageRes,
                    autoMirror = true
                )
                // 提示卡片
                Box(
                    modifier = Modifier
                        .padding(
                            start = if (!shape.isCenter && isCompact) 128.dp else 0.dp,
                            top = shape.cardTopPadding,
                            bottom = shape.cardBottomPadding
                        )
                        .width(293.dp)
                        .background(ComposeColor.White, RoundedCornerShape(12.dp))
                        .align(
                            if (shape.isCenter) Alignment.BottomCenter
                            else if (isCompact) Alignment.TopStart
                            else Alignment.TopCenter
                        )
                ) {
                    // Close icon in the card's top end corner that ends the guide at once.
                    ResImage(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 14.dp, end = 14.dp)
                            .noRippleClickable { dismiss() },
                        resId = R.drawable.os_ic_close_xos,
                        colorFilter = ColorFilter.tint(ComposeColor.Black)
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The end padding of 38 dp keeps the one-line title clear of the close
                        // icon.
                        Text(
                            text = stringResource(shape.title),
                            modifier = Modifier.padding(top = 24.dp, end = 38.dp, bottom = 28.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.primary)
                        )
                        Text(
                            text = stringResource(shape.description),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = ComposeColor.Black,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The button advances to the next shape. On the last shape it reads done,
                        // and the same call then dismisses.
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 16.dp)
                                .height(42.dp)
                                .widthIn(112.dp, 200.dp)
                                .background(ComposeColor.Black, RoundedCornerShape(21.dp))
                                .noRippleClickable { startAdvance() },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(if (shape.isLast) R.string.guide_done else R.string.guide_next),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = ComposeColor.White,
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The fade runs over animDuration, and the view removes itself from its parent when the fade
     * ends. onFinish is called right after the fade starts, not after it ends.
     */
    fun dismiss() {
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).also {
            it.duration = animDuration
            it.doOnEnd { (parent as? ViewGroup)?.removeView(this) }
        }.start()
        onFinish()
    }

    /**
     * Example: a click at 1000 ms is taken, a click at 1400 ms is ignored because 400 is under
     * 600, and a click at 1700 ms is taken.
     */
    private fun startAdvance() {
        // 600ms 内的重复点击忽略
        if (abs(System.currentTimeMillis() - lastAdvanceTime) < 600L) {
            return
        }
        lastAdvanceTime = System.currentTimeMillis()

        // The index is incremented before the bound check. On the last shape it becomes size, so
        // the code falls through to dismiss.
        if (++shapeIndex < targetShapes.size) {
            val shape = targetShapes[shapeIndex]
            // The point is set before targetShape changes, so both Compose and onDraw see the
            // final position.
            fetchLocation(shape)
            targetShape = shape
            // onDraw reads targetShape too, so the hole and ring move only on a redraw
            invalidate()
            return
        }
        dismiss()
    }

    /**
     * Only centred shapes are placed here, by writing into the shape's own point; other shapes
     * keep their preset point. Example: with a 1080 by 2000 view, radius 60 and size 40, the point
     * becomes (540, 1900).
     */
    private fun fetchLocation(shapeConfig: ShapeConfig) = with(shapeConfig) {
        if (isCenter) {
            point.x = viewWidth / 2f
            point.y = viewHeight - radius - size
        }
    }

    override fun onDraw(canvas: Canvas) = with(canvas) {
        super.onDraw(this)
        if (!isVisibleShape) {
            return@with
        }
        // 复用绿色圆环画布
        if ((cutoutBitmap == null || cutoutCanvas == null) && viewWidth > 0 && viewHeight > 0) {
            cutoutBitmap?.recycle()
            cutoutBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            cutoutCanvas = Canvas(cutoutBitmap!!)
        }

        cutoutCanvas?.let {
            it.withSave {
                // RTL 布局时水平镜像画布
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // After translate and then scale, x maps to width minus x. With width 1080, a
                    // point at x 100 lands at 980.
                    it.translate(width.toFloat(), 0f)
                    it.scale(-1f, 1f)
                }
                // The bitmap is reused, so the previous frame is wiped before the shadow is filled
                // again.
                it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                it.drawColor(shadowColor)
                targetShape.let { config ->
                    it.drawCircle(config.point.x, config.point.y, config.radius, clearPaint)
                    it.drawCircle(config.point.x, config.point.y, config.radius, ringPaint)
                }

            }
        }

        // The bitmap matches the view size, so it is drawn unscaled at the origin.
        drawBitmap(cutoutBitmap!!, 0f, 0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only a width change triggers new sizes and a new bitmap. If only the height changes, the
        // old size is kept.
        if (viewWidth != measuredWidth) {
            viewWidth = measuredWidth
            viewHeight = measuredHeight
            cutoutCanvas = null // fetchLocation方法会使用到 viewWidth 和 viewHeight ，重复使用操作要放在后面。
            if (shapeIndex < targetShapes.size) {
                fetchLocation(targetShapes[shapeIndex])
            }
        }
    }

}
