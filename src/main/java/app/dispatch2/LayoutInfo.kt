package app.dispatch2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * The tag drawn before a commodity name (prefixTextWithSpan): its text in white on a rounded
 * orange label, with a small gap after it. style 0 is the only one.
 */
class LayoutInfo(val style: Int) : ReplacementSpan() {

    private val density = Resources.getSystem().displayMetrics.density
    private val paddingX = 4 * density
    private val gap = 4 * density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        val width = if (text == null) 0f else paint.measureText(text, start, end)
        return (width + paddingX * 2 + gap).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        val width = paint.measureText(text, start, end)
        val metrics = paint.fontMetrics
        val rect = RectF(x, y + metrics.ascent, x + width + paddingX * 2, y + metrics.descent)
        // The paint is shared with the rest of the line, so its colour is put back.
        val color = paint.color
        paint.color = TAG_COLOR
        canvas.drawRoundRect(rect, 2 * density, 2 * density, paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, x + paddingX, y.toFloat(), paint)
        paint.color = color
    }

    private companion object {
        /** The shop's orange (R.color.orange_ff983f). */
        val TAG_COLOR = Color.parseColor("#FFFF983F")
    }
}
