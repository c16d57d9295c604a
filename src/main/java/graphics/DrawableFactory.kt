package graphics

import android.graphics.drawable.GradientDrawable

/**
 * Backgrounds built in code: a new [GradientDrawable] of the given shape (GradientDrawable.RECTANGLE,
 * OVAL, LINE or RING) that the caller colours and rounds.
 */
object DrawableFactory {
    @JvmStatic
    fun createGradient(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    @JvmStatic
    fun newGradient(shape: Int): GradientDrawable = createGradient(shape)
}
