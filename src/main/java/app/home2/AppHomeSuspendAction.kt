package app.home2

import androidx.lifecycle.lifecycleScope
import app.banner.AdsEventCoroutine
import app.overlay.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The kinds of the home tab's merged suspend action (HomeSuspendActionUnreached) that the app
 * builds: kind 2 (BooleanLaunchCallback, the network came back) reloads the home tab when a
 * refresh is pending, and kind 1 is that reload: the ads and the home data. The continuation is
 * the caller's and is not kept.
 */
class HomeSuspendAction(
    @JvmField val owner: HomeFragment,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                val fragment = owner
                val ad = fragment.getBannerViewModel()
                ad.launchAction(AdsEventCoroutine(true, ad, true, null), true)
                val home = fragment.getHomeViewModel()
                home.launchAction(InitCoroutine(home, true, false, false, null), true)
            }
            2 -> {
                val fragment = owner
                // The reload runs only when a refresh is pending and the fragment is resumed. It
                // is skipped while the vsim is starting and there is no internet.
                if (fragment.needRefresh && fragment.isResumed) {
                    if (NetworkState.hasInternet || !NetworkState.isVsimStarting()) {
                        // A fresh kind-1 instance reloads ads and home data on the main thread.
                        owner.lifecycleScope.launch(Dispatchers.Main, block = HomeSuspendAction(owner, null, 1))
                    }
                }
            }
            else -> throw IllegalArgumentException("HomeSuspendAction kind $kind is not built by the app")
        }
    }
}
