package app.lanronor

import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.Transformation

/**
 * Builder helpers for image requests, on coil's request options.
 */
object ImageRequestDefaults {

    /** Cross-fades the loaded image in over coil's default duration. */
    @JvmStatic
    fun applyDefaultSizeLimit(builder: ImageRequest.Builder): ImageRequest.Builder = builder.crossfade(true)

    /**
     * The transformations are applied in order to the decoded bitmap, and they are part of the
     * memory cache key.
     */
    @JvmStatic
    fun applyTransformations(builder: ImageRequest.Builder, vararg transformations: Transformation): ImageRequest.Builder =
        builder.transformations(*transformations)

    @JvmStatic
    fun transformations(builder: ImageRequest.Builder, vararg transformations: Transformation): ImageRequest.Builder =
        builder.transformations(*transformations)

    /** Shows [placeholderRes] while loading and [errorRes] after a failure; returns the request. */
    @JvmStatic
    fun withPlaceholders(
        builder: ImageRequest.Builder,
        placeholderRes: Int,
        errorBuilder: ImageRequest.Builder,
        errorRes: Int,
    ): ImageRequest {
        builder.placeholder(placeholderRes)
        return errorBuilder.error(errorRes).build()
    }

    /** Shows [fallbackRes] when there is nothing to load and [errorRes] after a failure; returns the request. */
    @JvmStatic
    fun applyFallback(
        builder: ImageRequest.Builder,
        fallbackRes: Int,
        errorBuilder: ImageRequest.Builder,
        errorRes: Int,
    ): ImageRequest {
        builder.fallback(fallbackRes)
        return errorBuilder.error(errorRes).build()
    }
}
