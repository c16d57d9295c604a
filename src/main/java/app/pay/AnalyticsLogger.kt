package app.pay

import app.overlay.EventTracker

/** The pay result screens' page tracking. */
object AnalyticsLogger {
    fun logPageAppear(screenName: String) = EventTracker.trackPageShow(screenName)
}
