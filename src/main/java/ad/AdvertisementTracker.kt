package ad

import app.overlay.EventTracker

/** Analytics of the shop's advertisement banners. */
object AdvertisementTracker {
    @JvmStatic
    val instance: AdvertisementTracker get() = this

    /** An advertisement of a marketing position came into view. */
    fun reportExposure(positionId: Long, advertisementId: Long, name: String) {
        EventTracker.trackBannerShow(advertisementId.toInt(), positionId.toString(), name)
    }
}
