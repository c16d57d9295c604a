/*
 * Loads advertisements for two screens, each with a single request run on the IO dispatcher that
 * names two position tags. The response list is scanned, and each matching tag fills one half of
 * the returned pair. A null result means an ApiException was swallowed. A pair of nulls means the
 * response was null or neither tag was present.
 */
package app.velmevia.ui

import app.account.ApiException
import app.advertise.AdvertiseRequest
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests both positions in one call and picks each result by its position tag;
// request failures yield null unless the exception has to be propagated.
internal suspend fun CoroutineScope.loadAssetAdvertises(): Pair<List<AdvertiseItem>?, List<AdvertiseItem>?>? {
    var dpAds: List<AdvertiseItem>? = null
    var apAds: List<AdvertiseItem>? = null
    return try {
        val response: AdvertiseResponse? =
            withContext(Dispatchers.IO, AdvertiseRequest(null, true, "asset_dp_ad,asset_ap_ad", 4))
        // Only the first advertisement type of each tag is read. If a tag appears twice, the later
        // entry overwrites the earlier one.
        response?.list?.forEach {
            when (it.positionTag) {
                "asset_dp_ad" -> dpAds = it.advertisementTypes?.getOrNull(0)?.list
                "asset_ap_ad" -> apAds = it.advertisementTypes?.getOrNull(0)?.list
            }
        }
        dpAds to apAds
    } catch (e: ApiException) {
        if (e.isCancellation() || e.isUnrecoverable()) throw e
        null
    }
}

/**
 * Follows the same flow as the asset loader, but the notice half keeps only the first item of the
 * first advertise type. An empty list therefore yields a null notice.
 */
internal suspend fun CoroutineScope.loadIntegralMallAdvertises(): Pair<List<AdvertiseItem>?, AdvertiseItem?>? {
    var mallAds: List<AdvertiseItem>? = null
    var notice: AdvertiseItem? = null
    return try {
        val response: AdvertiseResponse? =
            withContext(Dispatchers.IO, AdvertiseRequest(null, true, "integral_mall_ads,integral_mall_notice", 4))
        response?.list?.forEach {
            when (it.positionTag) {
                "integral_mall_ads" -> mallAds = it.advertisementTypes?.getOrNull(0)?.list
                "integral_mall_notice" -> notice = it.getFirstAdvertiseType()?.list?.getOrNull(0)
            }
        }
        mallAds to notice
    } catch (e: ApiException) {
        if (e.isCancellation() || e.isUnrecoverable()) throw e
        null
    }
}
