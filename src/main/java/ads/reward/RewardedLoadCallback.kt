/*
 * Handles the result of a load that RewardedVideoManager.requestAd started, writing into the
 * manager's shared companion maps and loading flag. Success stores the ad and its timestamp under
 * the placement and, unless the manager is paused, replays the pending show request. Failure
 * removes the placement's ad and tells a waiting request's user why. Both paths set loadingState
 * to false, which lets new loads start and notifies any RewardedLoadObserver. Both also add one to
 * the daily load counter and save it under the account's key.
 */
package ads.reward

import android.app.Activity
import android.content.Context
import android.util.Log
import ads.reward.RewardedVideoManager.Companion.loadTimes
import ads.reward.RewardedVideoManager.Companion.loadedAds
import ads.reward.RewardedVideoManager.Companion.loadingState
import app.overlay.EventTracker
import app.overlay.NetworkState
import app.prefs.Tracker
import app.ui.AdRequestHolder
import com.welnorix.geniex.R
import com.google.android.gms.ads.rewarded.RewardedAd as d2_2
import com.google.android.gms.ads.LoadAdError as h_2
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedLoadCallback(
    private val placement: String,
    private val manager: RewardedVideoManager,
    private val pendingRequest: AdRequestHolder?,
    private val context: Context
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: h_2) {
        Log.e("RewardedVideoManager", error.message)
        loadingState.value = false
        EventTracker.trackAd(
            1,
            placement, 3,
            error.responseInfo?.mediationAdapterClassName, error.code, error.message
        )
        loadedAds.remove(placement)
        // Only a request that was waiting to show gets a message and has its loading dialog
        // dismissed.
        pendingRequest?.let {
            if (NetworkState.hasInternet) {
                it.manager.showMessage(
                    (it.activityRef as Activity).getString(
                        R.string.fetch_ad_fail
                    )
                )
            } else {
                it.manager.showMessage((it.activityRef as Activity).getString(R.string.load_ad_fail))
            }
            it.manager.loadingDialog?.dismiss()
        }
        // Failed loads count toward the daily limit too; for example, a count of 19 becomes 20,
        // and requestAd then starts no more loads that day.
        val counter = manager.adLoadCounter
        counter.count++
        Tracker.get().putInt(counter.count, counter.account + "ad_load_times")
    }

    override fun onAdLoaded(ad: d2_2) {
        ad as d2_2
        Log.e("RewardedVideoManager", "Ad was loaded.")
        // The timestamp lets getValidAd stop returning this ad one hour after loading.
        loadedAds[placement] = ad
        loadTimes[placement] = System.currentTimeMillis()
        val adUnitId = ad.responseInfo.mediationAdapterClassName
        EventTracker.trackAd(
            1,
            placement, 3,
            adUnitId, null, null, (context as? Activity)?.isFinishing
        )
        loadingState.value = false
        // A paused manager keeps the ad cached but does not show it for the pending request.
        if (!manager.paused) {
            pendingRequest?.let {
                it.manager.showAd(
                    it.activityRef as Activity,
                    it.placement,
                    it.interval,
                    it.extras,
                    it.lifecycleOwner,
                    it.onReward,
                    it.onFinished
                )
            }
        }
        val counter = manager.adLoadCounter
        counter.count++
        Tracker.get().putInt(counter.count, counter.account + "ad_load_times")
    }
}
