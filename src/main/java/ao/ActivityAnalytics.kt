package ao

import app.overlay.EventTracker

/** Page and element events of the shop pages, sent through EventTracker. */
object ActivityAnalytics {
    /** The page [pageName] is shown. */
    @JvmStatic
    fun pageStart(pageName: String) = EventTracker.trackPageShow(pageName)

    /** The page [pageName] is left. */
    @JvmStatic
    fun pageEnd(pageName: String) = EventTracker.trackPageLeave(pageName)

    /** A click on [element] of [page]. */
    @JvmStatic
    fun trackEvent(element: String, page: String) = app.analytics.ActivityAnalytics.trackEvent(element, page)
}
