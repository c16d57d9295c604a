/*
 * Measures a bold black label once at construction; each draw then widens the drawable if the
 * label is wider, moves the canvas by the chosen vertical alignment plus baselineOffset, draws the
 * image and centres the label on it. getSize adds paddingX to the width the base span reports.
 */
package app.dispatch2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * An [ImageSpan] that draws a bold text label centred over its image.
 */
class LabeledImageSpan(drawable: Drawable, verticalAlignment: Int, paddingX: Int, baselineOffset: Int, label: String?, textSize: Float) : ImageSpan(drawable, verticalAlignment) {
    companion object {
        const val DEFAULT_ALIGN = DynamicDrawableSpan.ALIGN_BOTTOM
        /** Puts the image's top at the line top; the platform has no such constant. */
        const val ALIGN_TOP = 3
    }

    val paddingX: Int  // X方向的间距
    val baselineOffset: Int // 基线额外偏移
    val label: String?  // 画在图片上的文字标签
    val labelPaint: Paint
    /**
     * Zero for a null label, so the widening step in draw never runs without a label.
     */
    val labelWidth: Float
    /**
     * Ascent is negative, so this is the full text height: descent 8 and ascent -30 give 38.
     */
    val labelHeight: Int

    init {
        this.paddingX = paddingX
        this.baselineOffset = baselineOffset
        this.label = label
        labelPaint = Paint()
        labelPaint.textSize = textSize
        labelPaint.color = Color.BLACK
        labelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        labelWidth = if (label == null) 0f else labelPaint.measureText(label)
        labelHeight = labelPaint.fontMetricsInt.descent - labelPaint.fontMetricsInt.ascent
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        val transY: Int
        canvas.save()

        // 文字过宽时扩展图片宽度
        val drawableWidth = drawable.bounds.width().toFloat()
        if (labelWidth > drawableWidth) { // 文字宽度超过图片宽度
            // This changes the drawable's own bounds and resets its height to the intrinsic
            // height. A 120px label with paddingX 10 gives a width of 130.
            drawable.setBounds(0, 0, labelWidth.toInt() + paddingX, drawable.intrinsicHeight)
        }

        // 确定图片居于文字的高度
        transY = when (mVerticalAlignment) {
            DynamicDrawableSpan.ALIGN_BASELINE -> {// 居于基准线
                bottom - drawable.bounds.bottom - paint.fontMetricsInt.descent
            }

            // With top 0, bottom 60 and a 40px image, transY = 30 + 0 - 20 = 10.
            DynamicDrawableSpan.ALIGN_CENTER -> {// 居中
                (bottom - top) / 2 + top - drawable.bounds.height() / 2
            }

            ALIGN_TOP -> {// 居于文字上部
                top
            }

            else -> {
                bottom - drawable.bounds.bottom
            }
        }
        canvas.translate(x, (transY + baselineOffset).toFloat()) // 绘制平移动到开始绘制位置, 同时设置baselineOffset偏移量以调整基线

        // 绘制
        drawable.draw(canvas)
        // draw text
        if (label != null)
            // Subtracting baselineOffset cancels the offset added in translate, so the label stays
            // centred on the image.
            canvas.drawText(label, (drawable.bounds.right - labelWidth) / 2, // 居中
                    ((drawable.bounds.height() + labelHeight) / 2 - baselineOffset).toFloat(),  // baseY = (tb.h+lb.h)/2
                    labelPaint)
        // Undoes the translate so later spans are not shifted.
        canvas.restore()
    }


    // padding计算写上去
    override fun getSize(paint: Paint, text: CharSequence?, start: Int,
                         end: Int, fm: Paint.FontMetricsInt?): Int {
        // Adds horizontal room after the image.
        return super.getSize(paint, text, start, end, fm) + paddingX
    }
}
