package app.support

/** The network flags, as the payment screens read them. */
typealias AppSettings = app.overlay.NetworkState
