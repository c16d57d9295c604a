/*
 * Waits on the shared loadingState while a load is already running, on behalf of a showAd call
 * that found no ready ad. When the flag turns false, it detaches itself. If no ad was stored for
 * the placement, it shows a failure message chosen by network state and closes the loading dialog.
 * Otherwise, unless the manager is paused, it repeats showAd with the original arguments.
 */
package ads.reward

import android.app.Activity
import ads.reward.RewardedVideoManager.Companion.loadedAds
import ads.reward.RewardedVideoManager.Companion.loadingState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.overlay.NetworkState
import com.welnorix.geniex.R
import org.json.JSONObject

internal class RewardedLoadObserver(
    private val placement: String,
    private val manager: RewardedVideoManager,
    private val activity: Activity,
    private val interval: Int?,
    private val extras: JSONObject,
    private val lifecycleOwner: LifecycleOwner,
    private val onReward: () -> Unit,
    private val onFinished: (Boolean) -> Unit
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (!t) {
            // Removing the observer on the first false value means one finished load triggers at
            // most one retry.
            loadingState.removeObserver(this)
            if (null == loadedAds[placement]) {
                if (NetworkState.hasInternet) {
                    manager.showMessage(
                        activity.getString(
                            R.string.fetch_ad_fail
                        )
                    )
                } else {
                    manager.showMessage(activity.getString(R.string.load_ad_fail))
                }
                manager.loadingDialog?.dismiss()
            } else {
                if (!manager.paused) {
                    manager.showAd(
                        activity, placement, interval, extras,
                        lifecycleOwner, onReward, onFinished
                    )
                }
            }
        }
    }

}
