/*
 * Draws a ticket-shaped background behind its children: a filled rounded rectangle with a
 * half-circle notch cut into each side and a dashed line joining the notches. onSizeChanged
 * rebuilds the outline from the size, cornerRadius, holeRadius and holeMarginTop, and onDraw fills
 * it with shadowPaint before drawing the line with strokePaint. Colour and shadow changes go
 * through updateShadow, which reconfigures shadowPaint and requests a redraw.
 */
package com.welnorix.geniex.advertise.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.background.ShadowLayer
import com.welnorix.geniex.R
import extensions.dpToPixels
import extensions.dpToPx

class SkuTicketView : ConstraintLayout {
    private val strokePaint = Paint()
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /** Rebuilt in onSizeChanged, which the holeMarginTop and cornerRadius setters also call. */
    private val ticketPath = Path()

    var holeRadius = dpToPixels(6) // 半圆孔半径，根据实际设计调整
    var holeMarginTop = dpToPixels(112)
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }
    var shadowColorRes = R.color.md_theme_background
        set(value) {
            field = value
            shadowLayer.shadowColor = context.getColor(value)
            updateShadow()
        }

    var bgColorRes = R.color.md_theme_surfaceContainer
        set(value) {
            field = value
            updateShadow()
        }

    var cornerRadius = dpToPixels(16)
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    /**
     * Declared after shadowColorRes, whose colour its initializer reads; assigning a new layer
     * brings its own shadow colour.
     */
    var shadowLayer = ShadowLayer().apply {
        radius = dpToPixels(10)
        shadowColor = context.getColor(shadowColorRes)
    }
        set(value) {
            field = value
            updateShadow()
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs after the property initializers, so updateShadow sees bgColorRes and shadowLayer;
     * setWillNotDraw(false) lets this ViewGroup's onDraw run.
     */
    init {
        strokePaint.color = resources.getColor(R.color.md_theme_background)
        strokePaint.strokeWidth = dpToPx(1.5f)
        val dashIntervals = floatArrayOf(dpToPixels(7), dpToPixels(7))
        val dashPathEffect = DashPathEffect(dashIntervals, 0f)
        strokePaint.setPathEffect(dashPathEffect)
        updateShadow()
        setWillNotDraw(false)
    }

    private fun updateShadow() {
        // The fill comes from bgColorRes; only the blurred shadow, offset 2 px down, uses
        // shadowLayer's colour.
        val shadowColor = context.getColor(bgColorRes)
        shadowPaint.color = shadowColor
        shadowPaint.setShadowLayer(
            shadowLayer.radius,
            0f,
            2f,
            shadowLayer.shadowColor
        ) // 设置阴影参数
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The dashed line runs through the notch centres: with the default 6dp radius and 112dp
        // margin it sits 118dp down, from 12dp to the width minus 11dp.
        super.onDraw(canvas)
        // 绘制 Ticket
        canvas.drawPath(ticketPath, shadowPaint)
        // 绘制虚线
        canvas.drawLine(
            holeRadius + dpToPixels(6),
            holeMarginTop + holeRadius,
            canvas.width - holeRadius - dpToPixels(5),
            holeMarginTop + holeRadius,
            strokePaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset first, because the setters call this again with unchanged sizes and contours would
        // otherwise pile up.
        ticketPath.reset()
        // 添加圆角矩形
        val radius = cornerRadius
        // The rectangle winds clockwise while each arc below sweeps -180° the other way, so under
        // the path's default winding fill the half-discs cancel and stay unpainted, forming the
        // notches.
        ticketPath.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
            Path.Direction.CW
        )

        // 添加左半圆孔
        ticketPath.addArc(
            -holeRadius,
            holeMarginTop,
            holeRadius,
            holeMarginTop + holeRadius * 2,
            90f,
            -180f
        )

        // 添加右半圆孔
        ticketPath.addArc(
            width - holeRadius,
            holeMarginTop,
            width + holeRadius,
            holeMarginTop + holeRadius * 2,
            270f,
            -180f
        )
    }
}
