/*
 * Records the outcome of a rewarded ad load on a RewardAdLoader. On failure it clears the loader's
 * ad, passes the error code to the optional AdHelper, shows a toast chosen by network state and
 * logs a tracking event. On success it stores the ad with its load time and reports 0 to the
 * helper. When preload is set and a helper exists, it also shows the ad at once.
 */
package ads.reward

import android.app.Activity
import android.util.Log
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.support2.ToastUtils2
import app.ads.AdHelper
import com.welnorix.geniex.R
import com.google.android.gms.ads.rewarded.RewardedAd as d2_2
import com.google.android.gms.ads.LoadAdError as h_2
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class AdmobLoadCallback(
    private val kind: AdHelper?,
    private val activity: Activity,
    private val target: RewardAdLoader,
    private val preload: Boolean
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: h_2) {
        Logger2.log("admob", "load fail $adError")
        if (null != kind) {
            kind.onLoadResult(adError.code)
            // With internet the fetch-fail text is shown, without it the load-fail text.
            if (NetworkState.hasInternet) {
                val message = activity.getString(R.string.fetch_ad_fail)
                // Toast errors are swallowed, so the loader's ad is still cleared below.
                try {
                    ToastUtils2.show(message)
                } catch (e: Throwable) {
                }
            } else {
                val message = activity.getString(R.string.load_ad_fail)
                try {
                    ToastUtils2.show(message)
                } catch (e: Throwable) {
                }
            }
        }
        // This runs whether or not a helper was given, so the loader never keeps an ad from before
        // the failure.
        target.rewardedAd = null
        EventTracker.trackAd(
            1, target.placementKey,
            3, adError.responseInfo?.mediationAdapterClassName,
            adError.code, adError.message
        )
    }

    override fun onAdLoaded(ad: d2_2) {
        val rewardedAd = ad as d2_2
        Log.d("admob", "Ad was loaded.")
        target.rewardedAd = rewardedAd
        // Resetting isShowing and stamping loadTime marks the stored ad as fresh and not yet
        // shown.
        target.isShowing = false
        target.loadTime = System.currentTimeMillis()
        kind?.onLoadResult(0)
        if (preload) {
            if (null != kind) {
                target.showAd(activity, kind)
            }
        }
        EventTracker.trackAd(
            1, target.placementKey,
            3, rewardedAd.responseInfo.mediationAdapterClassName
        )
    }
}
