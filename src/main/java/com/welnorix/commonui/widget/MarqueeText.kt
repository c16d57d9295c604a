/*
 * A single-line text view that, when its text is wider than itself, scrolls the text left forever
 * by animating offsetX. resetScroll measures the text and sets the speed, and startScroll sets up
 * and starts the loop. onDraw paints two copies a gap apart so the second follows the first. Size
 * changes, new text, window attach and detach, and maxLines changes restart or stop the animation.
 */
package com.welnorix.commonui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import accumulate.ui.dpToPx

/**
 * 跑马灯效果的TextView
 */
class MarqueeText constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * The animator changes this property by the name offsetX, and each change redraws.
     */
    var offsetX = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var textWidth = 0f
    /**
     * The gap between the end of one copy and the start of the next; changing it restarts
     * scrolling.
     */
    var marqueePadding = 30.dpToPx()
        set(value) {
            field = value
            startScroll()
        }
    val scrollAnim: ObjectAnimator by lazy(LazyThreadSafetyMode.NONE) { ObjectAnimator.ofFloat(this, "offsetX", 0f) }

    init {
        // 跑马灯效果是单行的数据展示，所以直接设置最大行数为1
        maxLines = 1
    }

    fun resetScroll() {
        offsetX = 0f
        scrollAnim.cancel()
        textWidth = paint.measureText(text.toString())
        // The speed is 20 ms per pixel of text. Example: a text 300 px wide gives 6000 ms per
        // cycle.
        val time = textWidth.toInt() * 20L
        scrollAnim.duration = time
        startScroll()
    }

    /**
     * 滚动是单行，且显示的文字宽度大于控件宽度时才触发滚动动画
     */
    fun startScroll() {
        if (maxLines != 1) {
            return
        }
        if (textWidth > width) {
            if (scrollAnim.isRunning) {
                scrollAnim.cancel()
            }
            // The loop runs from 0 to -(textWidth + padding), and at that end the second copy sits
            // at x 0, so the restart is seamless. Example: with width 400 and padding 90, the end
            // is -490 and the second copy is at 400 - 490 + 90 = 0.
            scrollAnim.setFloatValues(0f, -textWidth - marqueePadding)
            scrollAnim.repeatCount = ValueAnimator.INFINITE
            scrollAnim.interpolator = LinearInterpolator()
            scrollAnim.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (scrollAnim.isRunning) {
            scrollAnim.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Text that fits, or more than one line, uses the normal drawing.
        if (maxLines != 1 || textWidth <= width) {
            super.onDraw(canvas)
            return
        }
        // 以可用区域的大小裁剪绘制内容，避免影响其它内容的绘制
        canvas.clipRect(0, 0, canvas.width, canvas.height)
        // This centres the glyph box vertically. Example: with height 60, top -40 and bottom 10,
        // the baseline is 40 + (60 - 50) / 2 = 45, plus any baseline shift.
        val baseline = (paint.baselineShift
                + -paint.fontMetrics.top
                + (canvas.height - paint.fontMetrics.bottom + paint.fontMetrics.top) / 2f)
        // 设置颜色
        paint.color = currentTextColor
        canvas.drawText(text.toString(), offsetX, baseline, paint)
        // 使用和文字宽度一致的左边距位置，尾部和头部保持对齐
        canvas.drawText(
            text.toString(),
            textWidth + offsetX + marqueePadding,
            baseline,
            paint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width changes whether scrolling is needed, so the text is measured again.
        resetScroll()
    }

    override fun setMaxLines(maxLines: Int) {
        if (maxLines != 1) {
            if (scrollAnim.isRunning) {
                // 最大行数不为1的时候，对应的Text不需要进行滚动动画
                scrollAnim.cancel()
            }
        }
        super.setMaxLines(maxLines)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // 当设置Text时，已有过实际绘制宽度的情况下 重新设置滚动文案
        if (textWidth > 0) {
            resetScroll()
        }
    }
}
