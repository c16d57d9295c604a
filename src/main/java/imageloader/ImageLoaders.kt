package imageloader

import coil3.request.ImageRequest

/** Coil's image loader and the app's shared instance of it, under the names the app list views use. */
typealias ImageLoader = coil3.ImageLoader

typealias ImageLoaders = app.lanronor.ImageLoaders

/** Starts [request] on this loader; the result goes to the request's target. */
fun ImageLoader.load(request: ImageRequest) = enqueue(request)
