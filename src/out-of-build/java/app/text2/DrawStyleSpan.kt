package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import k2.c_2
import k2.f_2
import k2.g_2

/**
 * UpdateAppearance marks this span as changing drawing only, not text metrics.
 */
class DrawStyleSpan(val style: c_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.run {
            when (val style = this@DrawStyleSpan.style) {
                f_2 -> {
                    this.style = Paint.Style.FILL
                }

                is g_2 -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = style.b
                    this.strokeMiter = style.c
                    // Unknown join or cap codes fall back to MITER and BUTT.
                    this.strokeJoin = when (style.e) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    this.strokeCap = when (style.d) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect already set on the paint, so it doesn't carry over
                    // into this stroke.
                    this.pathEffect = null
                }
            }
        }
    }
}
