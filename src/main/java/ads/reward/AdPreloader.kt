/*
 * Fetches ad configs for a fixed set of placement tags at most once an hour, and hands out one
 * AdHolder and one RewardAdLoader per tag.
 */
package ads.reward

import android.text.TextUtils
import app.account.AdvertiseRepository
import app.overlay.Logger2
import app.task2.CoroutineTask
import app.traffic.ConfigLookupCoroutine
import app.traffic.ConfigRepository
import com.welnorix.geniex.core.api.response.AdvertiseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdPreloader {

    /**
     * Set only after a fetch finishes without throwing, so a failed fetch is retried on the next
     * call instead of waiting an hour.
     */
    var lastFetchTime: Long = 0L

    @JvmStatic
    var adsEnabled: Boolean = false

    suspend fun preloadAds() {
        if (System.currentTimeMillis() - lastFetchTime < 3600_000) return

        try {
            // Each tag that the response serves is removed from this set, so only the first usable
            // entry per tag is saved, and the tags left over are looked up one by one below.
            val positionTags =  mutableSetOf("open_ads", "home_ads", "tools_inter_ad", "tools_boost_ad", "tools_ixnolix_ad", "tools_netspeed_ad", "tools_powersave_ad")
            val tagString = TextUtils.join(",", positionTags)

            val response = withContext(
                Dispatchers.IO,
                { AdvertiseRepository.loadAdvertise(tagString, true) }
            ) as AdvertiseResponse?

            response?.list?.forEach { ad ->
                val type = ad.advertisementTypes?.getOrNull(0)
                val item = type?.list?.getOrNull(0)
                if (item != null && positionTags.contains(ad.positionTag)) {
                    positionTags.remove(ad.positionTag)
                    withContext(
                        Dispatchers.IO,
                        CoroutineTask(
                            ConfigRepository,
                            ad.positionTag,
                            item,
                            ad.getFirstAdvertiseType()?.intervalTime ?: 0,
                            null
                        )
                    )
                }
            }
            lastFetchTime = System.currentTimeMillis()
            positionTags.forEach {
                withContext(Dispatchers.IO) { ConfigLookupCoroutine(2, ConfigRepository.INSTANCE, it).lookup() }
            }
        } catch (t: Throwable) {
            Logger2.logThrowable("admob", "fetch config", t)
        }
    }

    /**
     * Synchronized on the object so that two threads asking for a new tag receive the same
     * instance.
     */
    @Synchronized
    fun getHolder(tag: String): AdHolder {
        return AdHolder.cache.getOrPut(tag) { AdHolder() }
    }

    @Synchronized
    fun getTracker(tag: String): RewardAdLoader {
        return RewardAdLoader.loadStates.getOrPut(tag) { RewardAdLoader(tag) }
    }
}
