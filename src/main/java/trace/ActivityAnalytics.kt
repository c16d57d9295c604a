package trace

import app.overlay.EventTracker

/**
 * The result event of the checkout's order submission (GT01PN): [failReason] null reports a
 * submitted order; 2 (no order came back while online) or 3 (offline) report why it failed.
 */
object ActivityAnalytics {
    @JvmStatic
    fun event(failReason: Int?) {
        EventTracker.reportGt01Result(failReason == null, failReason)
    }
}
