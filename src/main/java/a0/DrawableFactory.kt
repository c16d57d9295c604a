package a0

import android.graphics.drawable.GradientDrawable

/** Plain GradientDrawables of one shape (GradientDrawable.RECTANGLE, OVAL, ...). */
object DrawableFactory {
    @JvmStatic
    fun createGradient(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = createGradient(shape)
}
