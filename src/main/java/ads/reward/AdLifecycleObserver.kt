package ads.reward

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Stops a pending rewarded ad when its screen stops: the loading dialog closes and the manager is
 * paused, so an ad that loads later is not shown over another screen.
 */
class AdLifecycleObserver(private val manager: RewardedVideoManager) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            manager.loadingDialog?.dismiss()
            manager.paused = true
        }
    }
}
