package analytics

import app.overlay.EventTracker

/**
 * Page and advertisement events of the shop's screens, under the names those screens call them by.
 * The events go out through [EventTracker], the same way as app.analytics.ActivityAnalytics sends
 * them.
 */
object ActivityAnalytics {
    @JvmStatic
    val instance: ActivityAnalytics get() = this

    /** Events are not sent while a monkey test drives the app. */
    val disabled: Boolean get() = EventTracker.isMonkey

    /** The page [pageName] is shown. */
    @JvmStatic
    fun pageStart(pageName: String) = EventTracker.trackPageShow(pageName)

    /** The page [pageName] is left. */
    @JvmStatic
    fun pageEnd(pageName: String) = EventTracker.trackPageLeave(pageName)

    /** The page [pageName] is shown (the name the promotion list calls it by). */
    @JvmStatic
    fun enterPage(pageName: String) = pageStart(pageName)

    /** The page [pageName] is left (the name the promotion list calls it by). */
    @JvmStatic
    fun leavePage(pageName: String) = pageEnd(pageName)

    /** The page [pageName] is shown (the name the web pay page calls it by). */
    @JvmStatic
    fun trackPage(pageName: String) = pageStart(pageName)

    /** The page [pageName] is shown. */
    @JvmStatic
    fun track(pageName: String) = pageStart(pageName)

    /** A click on the advertisement [id] placed at [positionId]; [popup] for one in a popup. */
    @JvmStatic
    fun onAdClick(positionId: Long, id: Long, name: String, popup: Boolean) =
        app.analytics.ActivityAnalytics.trackAdClick(positionId, id, name, popup)

    /** The advertisement [id] placed at [positionId] was shown. */
    @JvmStatic
    fun onAdExposure(positionId: Long, name: String, id: Long) =
        app.analytics.ActivityAnalytics.reportAdExposure(positionId, name, id)
}
