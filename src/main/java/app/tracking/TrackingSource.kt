package app.tracking

/** Where a tracked click came from; DEFAULT is the screen's own button. */
enum class TrackingSource {
    DEFAULT
}
