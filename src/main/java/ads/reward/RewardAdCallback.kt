/*
 * Handles the full-screen events of one rewarded ad show, set up by RewardAdLoader.showAd.
 * Dismissal and a failed show both clear the loader's adObject, so the next show request starts a
 * new load. Dismissal reports the reward flag to the page's JavaScript, while a failed show
 * reports the error code to the AdHelper.
 */
package ads.reward

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import app.ads.AdHelper
import app.inflate.JsResultCallback
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import app.support2.ToastUtils2
import com.google.android.gms.ads.FullScreenContentCallback as PriceFormatter
import com.welnorix.geniex.R
import com.welnorix.geniex.web.WebViewActivity

/**
 * 激励广告事件回调
 */
class RewardAdCallback(
    val manager: RewardAdLoader,
    val requestId: String?,
    val callback: AdHelper,
    val activity: Activity,
) : PriceFormatter() {

    override fun onAdClicked() {
        Logger2.logTagged("admob", "Ad was clicked.")
        EventTracker.trackAd(3, manager.placementKey, 3, requestId)
    }

    override fun onAdDismissedFullScreenContent() {
        Logger2.logTagged("admob", "Ad dismissed fullscreen content.")
        val isRewarded = manager.rewardGranted
        // Requires callback.primary to be a WebViewActivity; any other host fails this cast.
        val activity = callback.primary as WebViewActivity
        activity.loadingDialog?.dismiss()
        activity.webView?.apply {
            val reason = callback.secondary as String?
            val jsCallback = "javascript:onRewardClose($isRewarded,\"$reason\")"
            evaluateJavascript(jsCallback, JsResultCallback())
        }
        Logger2.logTagged("demo", "ad close reward ${isRewarded}")
        manager.adObject = null
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.e("admob", "Ad failed to show fullscreen content.")
        callback.notifyRewardError(error.code)
        val isNetworkConnected = NetworkState.hasInternet
        // The toast text depends on connectivity, and runCatching keeps a toast failure from
        // skipping the cleanup and tracking below.
        if (isNetworkConnected) {
            val msg = activity.getString(R.string.fetch_ad_fail)
            runCatching { ToastUtils2.show(msg) }
        } else {
            val msg = activity.getString(R.string.load_ad_fail)
            runCatching { ToastUtils2.show(msg) }
        }
        manager.adObject = null
        EventTracker.trackAd(2, manager.placementKey, 3, requestId, error.code, error.message as String?)
    }

    override fun onAdImpression() {
        Logger2.logTagged("admob", "Ad recorded an impression.")
    }

    override fun onAdShowedFullScreenContent() {
        val activity = callback.primary as WebViewActivity
        // The loading dialog is dismissed once the ad covers the screen.
        activity.loadingDialog?.dismiss()
        Logger2.logTagged("demo", "ad show")
        Logger2.logTagged("admob", "Ad showed fullscreen content.")
        EventTracker.trackAd(2, manager.placementKey, 3, requestId)
    }
}
