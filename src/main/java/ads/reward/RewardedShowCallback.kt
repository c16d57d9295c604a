/*
 * Follows one rewarded ad through full-screen display and reports each stage as a tracking event
 * for the placement. Whether the ad shows or fails to show, it is removed from the shared
 * loadedAds map so it cannot be handed out twice, and onResult receives true or false. A failure
 * also shows a message chosen by network state. Dismissal is only logged.
 */
package ads.reward

import android.app.Activity
import android.util.Log
import ads.reward.RewardedVideoManager.Companion.loadedAds
import app.overlay.EventTracker
import app.overlay.NetworkState
import com.welnorix.geniex.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedShowCallback(
    private val placement: String,
    private val adUnitId: String?,
    private val manager: RewardedVideoManager,
    private val activity: Activity,
    private val onResult: (Boolean) -> Unit
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        EventTracker.trackAd(
            3,
            placement, 3, adUnitId
        )
    }

    override fun onAdDismissedFullScreenContent() {
        Log.e("RewardedVideoManager", "Ad was dismissed.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("RewardedVideoManager", "Ad failed to show." + adError.message)
        if (NetworkState.hasInternet) {
            manager.showMessage(activity.getString(R.string.fetch_ad_fail))
        } else {
            manager.showMessage(activity.getString(R.string.load_ad_fail))
        }
        EventTracker.trackAd(
            2, placement,
            3, adUnitId, adError.code, adError.message
        )
        loadedAds.remove(placement)
        // False means no ad appeared. The reward itself is not signalled here; showAd grants it
        // through the show callback.
        onResult.invoke(false)
    }

    override fun onAdShowedFullScreenContent() {
        Log.e("RewardedVideoManager", "Ad showed fullscreen content.")
        EventTracker.trackAd(
            2, placement,
            3, adUnitId
        )
        loadedAds.remove(placement)
        onResult.invoke(true)
    }
}
