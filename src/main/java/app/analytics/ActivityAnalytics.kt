package app.analytics

import app.overlay.EventTracker

/**
 * Click and exposure events of the shop's activities, ads and payment pages. An event is an
 * element of a page; it goes out through EventTracker.
 */
object ActivityAnalytics {
    val instance: ActivityAnalytics get() = this

    /** Events are not sent while a monkey test drives the app. */
    @JvmStatic
    val trackingDisabled: Boolean get() = EventTracker.isMonkey

    @JvmStatic
    fun logEvent(element: String, page: String) = EventTracker.trackElementClick(page, element)

    @JvmStatic
    fun trackEvent(element: String, page: String) = logEvent(element, page)

    fun track(element: String, page: String) = logEvent(element, page)

    /** The page [pageName] is shown. */
    @JvmStatic
    fun track(pageName: String) = EventTracker.trackPageShow(pageName)

    /** The page [pageName] is left. */
    @JvmStatic
    fun trackEvent(pageName: String) = EventTracker.trackPageLeave(pageName)

    fun onEvent(element: String, page: String) = logEvent(element, page)

    /** A click on an activity card. */
    @JvmStatic
    fun reportActivityClick(activityId: Long, activityType: String, activityName: String) =
        EventTracker.trackRegisterActivityClick(activityId.toInt(), "$activityType:$activityName")

    /** A click on [key] from the screen named [source]. */
    @JvmStatic
    fun trackClickFromContext(key: String, source: String?) = EventTracker.trackElementClick(source, key)

    /** A click on the advertisement [id] placed at [positionId]. */
    @JvmStatic
    fun trackAdClick(positionId: Long, id: Long, name: String, popup: Boolean) =
        EventTracker.trackBannerClick(id.toInt(), if (popup) "popup_$positionId" else positionId.toString(), name)

    @JvmStatic
    fun reportAdClick(positionId: Long, id: Long, name: String, popup: Boolean) = trackAdClick(positionId, id, name, popup)

    /** The advertisement [id] placed at [positionId] was shown. */
    @JvmStatic
    fun reportAdExposure(positionId: Long, name: String, id: Long) =
        EventTracker.trackBannerShow(id.toInt(), positionId.toString(), name)
}
