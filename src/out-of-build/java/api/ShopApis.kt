package api

import com.welnorix.velmevia.api.response.AdvertisementConfig
import app.velmevia.api.VelmeviaApi

/** The shop's order calls. */
typealias OrderApi = app.velmevia.api.OrderApi

/** The shop's advertisement configs. */
object AdvertisementApi {
    /** The advertisement configs of the given position tags. */
    suspend fun loadConfigs(positionTags: List<String>): List<AdvertisementConfig>? =
        VelmeviaApi.getAdvertisementList(positionTags)
}
