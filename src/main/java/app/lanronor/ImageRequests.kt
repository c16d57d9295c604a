package app.lanronor

import android.content.Context
import android.widget.ImageView
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.Transformation

/** Coil's image request under the names the callers use. */
typealias ImageRequest = coil3.request.ImageRequest

typealias ImageRequestBuilder = coil3.request.ImageRequest.Builder

/** Coil's request targets and placeholders for views. */
object ImageTarget {
    @JvmStatic
    fun target(builder: ImageRequestBuilder, imageView: ImageView): ImageRequestBuilder = builder.target(imageView)

    @JvmStatic
    fun into(builder: ImageRequestBuilder, imageView: ImageView): ImageRequestBuilder = builder.target(imageView)

    @JvmStatic
    fun setTarget(builder: ImageRequestBuilder, imageView: ImageView): ImageRequestBuilder = builder.target(imageView)

    @JvmStatic
    fun placeholder(builder: ImageRequestBuilder, drawableRes: Int): ImageRequestBuilder = builder.placeholder(drawableRes)

    @JvmStatic
    fun error(builder: ImageRequestBuilder, drawableRes: Int): ImageRequestBuilder = builder.error(drawableRes)
}

/** Coil's bitmap transformations of a request. */
object ImageTransforms {
    @JvmStatic
    fun transformations(builder: ImageRequestBuilder, vararg transformations: Transformation): ImageRequestBuilder =
        builder.transformations(*transformations)

    @JvmStatic
    fun apply(builder: ImageRequestBuilder, vararg transformations: Transformation): ImageRequestBuilder =
        builder.transformations(*transformations)
}

/** The app's shared image loader. */
object ImageLoaders {
    @JvmStatic
    fun get(context: Context): ImageLoader = SingletonImageLoader.get(context)

    @JvmStatic
    fun of(context: Context): ImageLoader = SingletonImageLoader.get(context)

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = SingletonImageLoader.get(context)

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader = SingletonImageLoader.get(context)
}
