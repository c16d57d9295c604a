package app.boost

import app.account.ApiClientFactory
import app.traffic.ConfigEntry
import app.traffic.ConfigRepository
import com.welnorix.geniex.core.api.request.AdvertiseRequest
import com.welnorix.geniex.core.api.response.AdvertiseItem
import com.welnorix.tools.powersave.PowerSaveViewModel
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import com.welnorix.geniex.core.api.response.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ads of a tool page: the interstitial config that AdPreloader stored under
 * "tools_inter_ad" (its value is the ad unit id) and the tools banner from the advertisement list.
 * As a coroutine body it fills the power-save view model.
 */
class ToolAdLoader(
    private val viewModel: PowerSaveViewModel,
    private val useAds: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.interAd = loadInterstitial()
        viewModel.ads = viewModel.interAd
        viewModel.adsToShow = useAds && viewModel.interAd != null
        viewModel.advertise2 = loadBanner()
    }

    companion object {
        const val INTER_TAG = "tools_inter_ad"
        const val BANNER_TAG = "tools_banner"

        /** The stored interstitial config, or null when no ad unit is stored. */
        suspend fun loadInterstitial(): ConfigEntry? =
            ConfigRepository.loadConfig(INTER_TAG).takeIf { it.value.isNotEmpty() }

        /** The first banner of the tools position, or null when there is none or the request fails. */
        suspend fun loadBanner(): AdvertiseItem? = try {
            val resp: Result<AdvertiseResponse>? =
                ApiClientFactory.serviceApi.getAdvertisementList(true, AdvertiseRequest(BANNER_TAG).toParams())
            val data = if (resp != null && resp.isSuccess()) resp.data else null
            data?.list?.firstOrNull { it.positionTag == BANNER_TAG }?.getFirstAdvertiseType()?.list?.getOrNull(0)
        } catch (e: Exception) {
            null
        }
    }
}
