package app.graphics

import android.graphics.drawable.GradientDrawable

/** Small drawing helpers of the sheets and the home banner. */
object DrawableFactory {

    /** A plain gradient drawable of the given shape (GradientDrawable.RECTANGLE is 0). */
    @JvmStatic
    fun newGradientDrawable(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    /** One step of a data class's hash: the float's hash added to [hash], times [multiplier]. */
    @JvmStatic
    fun combineHash(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
