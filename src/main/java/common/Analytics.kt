package common

import app.overlay.EventTracker

/** Element-click tracking under the name the recharge card and the coin mall use. */
object Analytics {
    @JvmStatic
    fun getInstance(): Analytics = this

    /** Tracks a click on [element] of [page]. */
    @JvmStatic
    fun logEvent(page: String?, element: String?) {
        EventTracker.trackElementClick(page, element ?: "")
    }
}
