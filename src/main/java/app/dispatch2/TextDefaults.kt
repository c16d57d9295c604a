package app.dispatch2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws the text it covers with a left-to-right gradient from startColor to endColor.
 */
class TextDefaults(private val startColor: Int, private val endColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return if (text == null) 0 else paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        val width = paint.measureText(text, start, end)
        val shader = paint.shader
        paint.shader = LinearGradient(x, 0f, x + width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so its own shader is put back.
        paint.shader = shader
    }
}
