package ads.events

import androidx.compose.runtime.MutableState
import com.welnorix.geniex.core.api.response.AdvertiseRewardResponse
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The watch-ad flow's view model (AdvertiseRewardViewModel) under the names its screen, its
 * claim button and AutoClaimCoroutine call it by.
 */

/** The reward response the screen shows. */
val AdvertiseRewardViewModel.rewardData: MutableState<AdvertiseRewardResponse>
    get() = responseState

/** The flow's pending event (load an ad, watch it, the reward earned, the limit reached). */
val AdvertiseRewardViewModel.adLoadState: MutableStateFlow<AdEvent>
    get() = stateFlow

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The claim button: watch an ad for the reward, or the limit-reached event when no views are left. */
fun AdvertiseRewardViewModel.claim() = updateRewardState()

fun AdvertiseRewardViewModel.claimReward() = updateRewardState()

/** The pending event was handled. */
fun AdvertiseRewardViewModel.consumeEvent() = reset()

fun AdvertiseRewardViewModel.execute(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)

/** Loads the reward; [auto] claims it at once, [preload] queues the rewarded ad's load. */
suspend fun AdvertiseRewardViewModel.loadReward(auto: Boolean, preload: Boolean) =
    with(AutoClaimCoroutine()) { autoClaimReward(auto, preload) }

/** The ad unit of a pending load or watch; null when no ad is pending. */
val AdEvent.ad: String?
    get() = when (this) {
        is WatchAdEvent -> adId
        is LoadAdEvent -> adId
        else -> null
    }
