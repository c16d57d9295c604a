package app.config

import app.overlay.NetworkState

/**
 * The app's switches under the name the promotion detail page reads: [enabled] is whether the
 * network is up (its no-network page shows the "no net" text when it is false).
 */
object AppConfig {
    val enabled: Boolean get() = NetworkState.hasInternet
}
