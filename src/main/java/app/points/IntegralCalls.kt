package app.points

import app.account.AdvertiseRepository
import app.account.ApiClientFactory
import app.account.IntegralRepository
import app.account.pointExchangeDetail
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.geniex.core.api.response.IntegralMall
import com.welnorix.geniex.core.api.response.IntegralSignInRule
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.PointExchangeDetail
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The coins page's requests, under the names its loaders call them by: each runs the
 * repository's request of the same data.
 */

/** Today's sign-in rule, fetched again. */
suspend fun IntegralRepository.refreshPointSignInRule(): IntegralSignInRule? = getSignInRule(true)

/** The coins tasks, fetched again (finished upgrade, shortcut and floating-ball tasks are reported on the way). */
suspend fun IntegralRepository.loadPointTaskList(): List<TrafficConsumeResponse.Task>? = getTasks(true)

/** The coin mall; [forceRefresh] false takes the mall loaded before, when there is one. */
suspend fun IntegralRepository.refreshPointMallSkuList(forceRefresh: Boolean): IntegralMall? =
    if (forceRefresh) getIntegralMall(true) else getIntegralMall(false) ?: getIntegralMall(true)

/** The coins-for-balance activity shown at the top of the coin mall. */
suspend fun IntegralRepository.refreshPointMallSkuDetail(): PointExchangeDetail? =
    withContext(Dispatchers.IO) { ApiClientFactory.serviceApi.pointExchangeDetail() }

/** The coin balance loaded last (null before the first load). */
fun IntegralRepository.currentPointDetail(): PointDetail? = getPointDetail()

/**
 * The coin mall's banners and its notice, from one request of both positions: the banners of
 * "integral_mall_ads" and the first notice of "integral_mall_notice".
 */
suspend fun IntegralRepository.refreshPointMallBanner(): Pair<List<AdvertiseItem>?, AdvertiseItem?>? {
    val response = withContext(Dispatchers.IO) {
        AdvertiseRepository.loadAdvertise("integral_mall_ads,integral_mall_notice", true)
    } ?: return null
    var mallAds: List<AdvertiseItem>? = null
    var notice: AdvertiseItem? = null
    response.list?.forEach {
        when (it.positionTag) {
            "integral_mall_ads" -> mallAds = it.advertisementTypes?.getOrNull(0)?.list
            "integral_mall_notice" -> notice = it.getFirstAdvertiseType()?.list?.getOrNull(0)
        }
    }
    return mallAds to notice
}
