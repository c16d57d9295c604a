package app.imageload

/** Coil's image loader of a context, under the name its callers use. */
typealias ImageLoaders = app.lanronor.ImageLoaders
