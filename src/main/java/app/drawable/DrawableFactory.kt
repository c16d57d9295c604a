package app.drawable

import android.graphics.drawable.GradientDrawable
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder

/**
 * Backgrounds built in code: a new [GradientDrawable] of the given shape (GradientDrawable.RECTANGLE,
 * OVAL, LINE or RING) that the caller then colours and rounds. The names are those its callers use.
 */
object DrawableFactory {
    @JvmStatic
    fun createShape(shape: Int): GradientDrawable = GradientDrawable().apply { this.shape = shape }

    @JvmStatic
    fun createGradientDrawable(shape: Int): GradientDrawable = createShape(shape)

    @JvmStatic
    fun gradientDrawable(shape: Int): GradientDrawable = createShape(shape)

    @JvmStatic
    fun create(shape: Int): GradientDrawable = createShape(shape)

    @JvmStatic
    fun createDrawable(shape: Int): GradientDrawable = createShape(shape)

    @JvmStatic
    fun gradient(shape: Int): GradientDrawable = createShape(shape)

    /**
     * Builds an image request that shows [placeholderRes] while loading (set on [builder]) and
     * [errorRes] when the load fails (set on [errorBuilder], the same builder at every call site).
     */
    @JvmStatic
    fun buildWithPlaceholder(
        builder: ImageRequest.Builder,
        placeholderRes: Int,
        errorBuilder: ImageRequest.Builder,
        errorRes: Int,
    ): ImageRequest {
        builder.placeholder(placeholderRes)
        errorBuilder.error(errorRes)
        return builder.build()
    }
}
