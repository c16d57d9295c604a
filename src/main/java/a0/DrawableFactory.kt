package a0

import android.graphics.drawable.GradientDrawable

/** Plain GradientDrawables of one shape (GradientDrawable.RECTANGLE, OVAL, ...). */
object DrawableFactory {
    @JvmStatic
    fun createGradient(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = createGradient(shape)

    /** Shows [placeholderRes] while loading and [errorRes] after a failure; returns the request. */
    @JvmStatic
    fun withPlaceholder(
        builder: coil3.request.ImageRequest.Builder,
        placeholderRes: Int,
        errorBuilder: coil3.request.ImageRequest.Builder,
        errorRes: Int,
    ): coil3.request.ImageRequest =
        app.lanronor.ImageRequestDefaults.withPlaceholders(builder, placeholderRes, errorBuilder, errorRes)
}
