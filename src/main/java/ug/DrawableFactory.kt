package ug

import android.content.Context
import android.graphics.drawable.GradientDrawable

/** The shop dialogs' backgrounds, under the names they build them by (see ui.DrawableFactory). */
object DrawableFactory {
    /** A rectangle of the colour resource [colorRes] with its own radius, in pixels, at each corner. */
    @JvmStatic
    fun createRoundedDrawable(
        context: Context,
        colorRes: Int,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
    ): GradientDrawable = ui.DrawableFactory.createCornerDrawable(context, colorRes, topLeft, topRight, bottomRight, bottomLeft)

    /** A rectangle of [color] whose corners round by [radiusDp] dp. */
    @JvmStatic
    fun roundRect(color: Int, radiusDp: Float): GradientDrawable = ui.DrawableFactory.roundRect(color, radiusDp)
}
