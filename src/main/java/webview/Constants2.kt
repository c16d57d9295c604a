package webview

import app.traffic.NetworkListManager

/** The shop web page's request firewall: the allowed and blocked domain lists of the app. */
class Constants2 {
    val filter: NetworkListManager get() = NetworkListManager
}

/**
 * Whether a main-frame request to [host] is blocked: a blacklisted domain always is; outside a
 * payment page ([isPay] false) so is any domain that is not whitelisted.
 */
fun NetworkListManager.isBlocked(host: String, isPay: Boolean): Boolean = matchesDomain(host, isPay)
