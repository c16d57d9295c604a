package analytics

import app.overlay.EventTracker

/** Clicks on the elements of the shop's result pages, sent through [EventTracker]. */
object AdvertisementTracker {
    @JvmStatic
    val instance: AdvertisementTracker get() = this

    /** A click on [element] (a button, or an entry such as "faq2") of the page [page]. */
    fun trackClick(element: String, page: String) = EventTracker.trackElementClick(page, element)
}
