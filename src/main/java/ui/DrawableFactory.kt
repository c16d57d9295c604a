package ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import util.DensityUtils

/** Solid rounded-rectangle backgrounds built in code. */
object DrawableFactory {
    /** A rectangle of [color] whose corners round by [radiusDp] dp. */
    @JvmStatic
    fun roundRect(color: Int, radiusDp: Float): GradientDrawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = DensityUtils.dpToPx(radiusDp)
    }

    @JvmStatic
    fun roundedRect(color: Int, radiusDp: Float): GradientDrawable = roundRect(color, radiusDp)

    /** A rectangle filled with the colour resource [fillRes] and outlined with [strokeRes]. */
    @JvmStatic
    fun createBackground(context: Context, fillRes: Int, radiusDp: Float, strokeWidthDp: Float, strokeRes: Int): GradientDrawable =
        roundRect(ContextCompat.getColor(context, fillRes), radiusDp).apply {
            setStroke(Math.round(DensityUtils.dpToPx(strokeWidthDp)), ContextCompat.getColor(context, strokeRes))
        }

    /** A rectangle of the colour resource [colorRes] with its own radius in pixels at each corner. */
    @JvmStatic
    fun createCornerDrawable(
        context: Context,
        colorRes: Int,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
    ): GradientDrawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }
}
