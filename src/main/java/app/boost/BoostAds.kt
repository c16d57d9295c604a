package app.boost

import app.traffic.ConfigRepository

/**
 * Loads the boost page's ads: the native ad config stored under "tools_boost_ad" (shown on the
 * result page), the interstitial shown on leaving, and the tools banner. adLiveData tells the result
 * page whether the native ad is to be shown.
 */
suspend fun BoostViewModel.loadAd(show: Boolean) {
    firstAd = ConfigRepository.loadConfig("tools_boost_ad").takeIf { it.value.isNotEmpty() }
    secondAd = ToolAdLoader.loadInterstitial()
    advertise = ToolAdLoader.loadBanner()
    adLiveData.postValue(show && firstAd != null)
}
