/*
 * Holds one result callback and answers ad requests through it. showAd ends with false on every
 * path, and initAds only calls ShopHeaderHelper.getInstance() when an ad unit id is set, ads are
 * enabled and no monkey test runs.
 */
package ads.reward

import android.app.Activity
import android.app.ActivityManager
import androidx.lifecycle.LifecycleCoroutineScope as s_2
import app.traffic.ConfigEntry
import app.util3.ShopHeaderHelper

object AdLauncher {
    /**
     * Overwritten by each showAd call.
     */
    var callback: ((Boolean) -> Unit)? = null

    fun initAds(config: ConfigEntry?) {
        val adUnitId = config?.value
        if (!adUnitId.isNullOrEmpty() &&
            !ActivityManager.isUserAMonkey() &&
            AdPreloader.adsEnabled) {

            ShopHeaderHelper.getInstance()
        }
    }

    fun showAd(
        activity: Activity,
        owner: s_2,
        config: ConfigEntry?,
        onResult: ((Boolean) -> Unit)?
    ) {
        callback = onResult
        val adUnitId = config?.value
        if (adUnitId.isNullOrEmpty() ||
            ActivityManager.isUserAMonkey()) {
            callback?.invoke(false)
            return
        }

        ShopHeaderHelper.getInstance()

        // No ad is shown here; the caller is always told it failed.
        callback?.invoke(false)
    }
}
