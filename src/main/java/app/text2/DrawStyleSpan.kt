/*
 * Applies a Compose DrawStyle to the TextPaint of the text it covers. Fill puts the paint in fill
 * mode, and Stroke puts it in stroke mode and copies width, miter, join, cap and path effect onto
 * it. As an UpdateAppearance span it changes how glyphs are drawn, not their measurements.
 */
package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is left alone.
        paint?.run {
            // The local style shadows the property, so inside run, this.style is the paint's own
            // style. Any other DrawStyle leaves the paint unchanged.
            when (val style = this@DrawStyleSpan.style) {
                // Only the mode changes here, so stroke settings from earlier spans stay on the
                // paint.
                Fill -> {
                    this.style = Paint.Style.FILL
                }

                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = style.width
                    this.strokeMiter = style.miter
                    // Values outside the three known joins fall back to MITER, and caps below
                    // likewise fall back to BUTT.
                    this.strokeJoin = when (style.join) {
                        StrokeJoin.Miter -> Paint.Join.MITER
                        StrokeJoin.Round -> Paint.Join.ROUND
                        StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    this.strokeCap = when (style.cap) {
                        StrokeCap.Butt -> Paint.Cap.BUTT
                        StrokeCap.Round -> Paint.Cap.ROUND
                        StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Applies the stroke's path effect, or clears any already set on the paint,
                    // so it doesn't carry over into this stroke.
                    this.pathEffect = style.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
