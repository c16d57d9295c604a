/*
 * Draws a ticket-shaped card: a filled body with square top and rounded bottom corners,
 * half-circle notches in both sides holeMarginBottom above the bottom, a dashed divider joining
 * the notches, and a dark rounded bar across the top edge. onSizeChanged builds the body path and
 * onDraw fills it with fillPaint. The geometry setters rebuild the path by calling onSizeChanged
 * with the current size. The color and shadow setters go through applyShadow to update fillPaint.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.welnorix.velmevia.utils.dpToPxPrecise
import pg.BaseColorRes
import si.AppColorRes

class OrderTicketView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    /** 圆洞半径 */
    var holeRadius: Float = 10.dpToPxPrecise()

    /** 圆洞距离底部的距离 */
    var holeMarginBottom: Float = 60.dpToPxPrecise()
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    @ColorRes
    var shadowColorRes: Int = BaseColorRes.a
        set(value) {
            field = value
            // Assigning a copy goes through the shadowLayer setter, which reapplies the shadow and
            // background color.
            shadowLayer = shadowLayer.copy(shadowColorInt = context.getColor(value))
        }

    @ColorRes
    var bgColorRes: Int = AppColorRes.c
        set(value) {
            field = value
            applyShadow()
        }

    /** 圆角半径 */
    var cornerRadius: Float = 10.dpToPxPrecise()
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    data class ShadowLayer(
        val radius: Float,
        val dx: Float,
        val dy: Float,
        @ColorInt val shadowColorInt: Int
    )

    /** 阴影的配置 */
    var shadowLayer: ShadowLayer =
        ShadowLayer(
            radius = 10.dpToPxPrecise(),
            dx = 0F,
            dy = 3F,
            context.getColor(shadowColorRes)
        )
        set(value) {
            field = value
            applyShadow()
        }

    /** 圆角矩形Path */
    private val path: Path = Path()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint: Paint = Paint()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun applyShadow() {
        fillPaint.color = context.getColor(bgColorRes)
        fillPaint.setShadowLayer(
            shadowLayer.radius,
            shadowLayer.dx,
            shadowLayer.dy,
            shadowLayer.shadowColorInt
        )
        invalidate()
    }

    init {
        dividerPaint.color = context.getColor(AppColorRes.f)
        dividerPaint.strokeWidth = 1.dpToPxPrecise()
        dividerPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                5
                    .dpToPxPrecise(), 5
                    .dpToPxPrecise()
            ), 0F
        )

        // strokePaint keeps the default fill style, so it paints a solid bar rather than an
        // outline.
        strokePaint.color = Color.parseColor("#2B3345")
        applyShadow()

        // FrameLayout 默认不绘制，需要打开才会调用 onDraw
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        val offsetX = (-8).dpToPxPrecise()
        val offsetY = (-6).dpToPxPrecise()
        // Fills a 12dp-tall bar with 8dp corners, centred on the top edge and reaching 8dp past
        // each side; drawn first so the card body covers its lower half.
        canvas.drawRoundRect(
            offsetX,
            offsetY,
            8.dpToPxPrecise() + canvas.width.toFloat(),
            6.dpToPxPrecise(),
            8.dpToPxPrecise(),
            8.dpToPxPrecise(),
            strokePaint
        )
        canvas.drawPath(path, fillPaint)
        // The divider runs along the notch centre line: with height 300, holeMarginBottom 60 and
        // holeRadius 10 it sits at y = 230, from x = 10 to width - 10, between the notches.
        canvas.drawLine(
            holeRadius,
            canvas.height - holeMarginBottom - holeRadius,
            canvas.width - holeRadius,
            canvas.height - holeMarginBottom - holeRadius,
            dividerPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // Radii pairs go top-left, top-right, bottom-right, bottom-left, so only the bottom
        // corners are rounded.
        path.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
            Path.Direction.CW
        )
        // Each arc is a half circle centred on a side edge at the divider height; wound
        // counter-clockwise against the clockwise rectangle, it cancels out under the default
        // winding fill and shows as a notch.
        path.addArc(
            /* left = */
            -holeRadius,
            /* top = */
            height - holeMarginBottom - 2 * holeRadius,
            /* right = */
            holeRadius,
            /* bottom = */
            height - holeMarginBottom,
            /* startAngle = */
            90F,
            /* sweepAngle = */
            -180F
        )
        path.addArc(
            /* left = */
            width - holeRadius,
            /* top = */
            height - holeMarginBottom - 2 * holeRadius,
            /* right = */
            width.toFloat() + holeRadius,
            /* bottom = */
            height - holeMarginBottom,
            /* startAngle = */
            270F,
            /* sweepAngle = */
            -180F
        )
    }
}
