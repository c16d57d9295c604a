/*
 * Draws a coupon-shaped background as two filled shapes split at a vertical line: a left body and
 * a right stub, with rounded outer corners and curves cut inward where they meet at the top and
 * bottom. onSizeChanged and setMedium rebuild both paths from the current size and split ratio.
 * onDraw only fills these cached paths, mirrored horizontally in right-to-left layouts.
 */
package com.welnorix.velmevia.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import accumulate.ui.AccumulateUi

import com.welnorix.geniex.R

/**
 * 动态绘制带有缺口的优惠券背景
 * 结构：[Body(主体)] [Notch(缺口)] [Stub(副本)]
 */
class CouponBackground(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    // 圆角
    private val cornerRadius = AccumulateUi.dpToPixels(16).toFloat()

    // 半圆圆角
    private val notchRadius = AccumulateUi.dpToPixels(6).toFloat()

    // 遮罩分割点
    private var splitRatio = 0.651F

    // 主体
    private val bodyPath = Path()

    // 副本
    private val stubPath = Path()

    // 主体
    val bodyPaint = Paint().apply {
        // The paints are public so callers can recolor the shapes; a new color shows on the next
        // draw.
        color = context.getColor(R.color.md_theme_surfaceContainer)
        style = Paint.Style.FILL
    }

    // 副本
    val stubPaint = Paint().apply {
        color = context.getColor(R.color.md_theme_primary)
        style = Paint.Style.FILL
    }

    /**
     * The paths depend on the size, so they are rebuilt here; a zero width or height skips the
     * rebuild.
     */
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        if (width > 0 && height > 0) {
            buildPath(width.toFloat(), height.toFloat())
        }
    }

    private fun buildPath(w: Float, h: Float) {
        // Example: a width of 300 px gives splitX = 195.3, so the body spans 0 to 195.3 and the
        // stub spans 195.3 to 300.
        val splitX = w * splitRatio

        // A. 主体形状 (Path: Left -> Notch (clockwise))
        bodyPath.reset()
        // Each curve at the split has its control point inside the body, so the top and bottom
        // corners bend inward down to the split line instead of bulging out; cornerRadius shapes
        // only the left corners.
        bodyPath.apply {
            // Top
            moveTo(cornerRadius, 0f)
            lineTo(splitX - notchRadius, 0f)
            quadTo(splitX - notchRadius, notchRadius, splitX, notchRadius)
            lineTo(splitX, h - notchRadius)
            quadTo(splitX - notchRadius, h - notchRadius, splitX - notchRadius, h)
            lineTo(cornerRadius, h)
            quadTo(0f, h, 0f, h - cornerRadius)
            lineTo(0f, cornerRadius)
            quadTo(0f, 0f, cornerRadius, 0f)
            close()
        }

        // B. 副本形状 (Path: Right -> Notch (clockwise))
        stubPath.reset()
        // The stub mirrors the body about splitX, so both shapes share the edge x = splitX between
        // notchRadius and h - notchRadius, and together their inward curves form a notch 2 ×
        // notchRadius wide centered on the split.
        stubPath.apply {
            // Top
            moveTo(splitX + notchRadius, 0f)
            lineTo(w - cornerRadius, 0f)
            quadTo(w, 0f, w, cornerRadius)
            // Right
            lineTo(w, h - cornerRadius)
            quadTo(w, h, w - cornerRadius, h)
            // Bottom
            lineTo(splitX + notchRadius, h)
            quadTo(splitX + notchRadius, h - notchRadius, splitX, h - notchRadius)
            // Notch
            lineTo(splitX, notchRadius)
            quadTo(splitX + notchRadius, notchRadius, splitX + notchRadius, 0f)
            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 保存当前画布状态
        val save = canvas.save()
        // The save above and restoreToCount in finally keep the mirroring transform from leaking
        // into later drawing on the same canvas.
        try {
            // Translating by the width and then scaling x by -1 maps x to width - x, so the body
            // appears on the right.
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                canvas.translate(canvas.width.toFloat(), 0f)
                canvas.scale(-1f, 1f)
            }
            // 绘制主体
            canvas.drawPath(bodyPath, bodyPaint)
            // 绘制副本
            canvas.drawPath(stubPath, stubPaint)
        } finally {
            // 恢复画布状态
            canvas.restoreToCount(save)
        }
    }

    /**
     * 提供一个公开方法来动态调整遮盖比例
     */
    fun setMedium(ratio: Float) {
        // The ratio is used unchecked: 0.5 on a 300 px view splits at 150, while values outside 0
        // to 1 put the split outside the view.
        splitRatio = ratio
        // Before layout only the ratio is stored, and onSizeChanged builds the paths with it
        // later.
        if (width > 0 && height > 0) {
            buildPath(width.toFloat(), height.toFloat())
        }
        invalidate()
    }
}
