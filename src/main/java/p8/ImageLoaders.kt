package p8

import coil3.request.ImageRequest

/*
 * coil's image loader under the names the task rows use (app.home4.TaskAdapter): the shared
 * loader, and its enqueue as load.
 */

typealias ImageLoader = coil3.ImageLoader

typealias ImageLoader2 = coil3.ImageLoader

typealias ImageLoaders = app.lanronor.ImageLoaders

/** Enqueues [request]; the result goes to the request's target. */
fun coil3.ImageLoader.load(request: ImageRequest) = enqueue(request)

/** The data to load, as a property of the request builder. */
var ImageRequest.Builder.data: Any?
    get() = build().data
    set(value) {
        data(value)
    }
