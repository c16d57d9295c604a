package app.balance

import ads.events.AdEvent
import ads.events.AdEventFailure
import ads.events.EarnRewardSuccess
import ads.events.LoadAdEvent
import ads.events.WatchAdEvent
import ads.events.consumeEvent
import ads.reward.RewardedVideoManager
import androidx.gridlayout.widget.post
import app.boost.ToolAdLoader
import app.coroutine.ActionRunner as ActivityAction
import app.inflate.WebPageResumeCoroutine
import app.support2.ToastUtils2
import app.ui.helper.MediaLoaderHelper
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.reward.WatchAdRewardFlowActivity
import com.welnorix.geniex.web.WebViewActivity
import handlers.IndexedCallback as RewardAdListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import widgets.H
import widgets.L
import widgets.N
import widgets.V

/**
 * The web page's tasks of the merged suspend lambda group ([caseId] picks one; the other cases stay
 * in MultiStepSuspendLambdaUnreached): 19 closes the page's loading dialog after three seconds, 20
 * loads the interstitial ad config of the tools ("tools_inter_ad") and then starts the page's ads;
 * 12 handles the watch-ad flow's pending event ([handleAdEvent]).
 * The continuation argument of the constructor is the caller's and is not kept.
 */
class MultiStepSuspendLambda(
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = captured as WebViewActivity
        when (caseId) {
            19 -> {
                delay(3000L)
                // After 3000 ms, the dialog is dismissed only if the scope is still active and the
                // dialog is showing.
                if (scope.isActive) {
                    val dialog = activity.loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        activity.loadingDialog?.dismiss()
                    }
                }
            }
            else -> {
                // The config is fetched without checking adEnabled; a missing one is stored as null. The
                // page starts its ads with it (WebPageResumeCoroutine kind 1).
                activity.pendingRequest = withContext(Dispatchers.IO) { ToolAdLoader.loadInterstitial() }
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, WebPageResumeCoroutine(activity, null, 1) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Kind 12: the watch-ad flow's pending [event] (WatchAdRewardFlowActivity's stateFlow, [captured]
     * is the activity): a toast of the reward earned, the limit dialog, showing the rewarded ad or
     * loading it; then the event is consumed.
     */
    suspend fun handleAdEvent(event: AdEvent?) {
        val activity = captured as WatchAdRewardFlowActivity
        if (event is EarnRewardSuccess) {
            val message = androidx.gridlayout.widget.h_2()
            message.kind = "custom"
            message.viewFactory = MediaLoaderHelper(event.size, event.unit)
            // A failure to post the message is swallowed, so consumeEvent still
            // runs.
            try {
                ToastUtils2.post(message)
            } catch (_: Throwable) {
            }
            activity.viewModel.consumeEvent()
            return
        }
        if (event is AdEventFailure) {
            val dialog = hd.a0_2.b(activity)
            dialog.N(R.string.confirm_notice_title)
            dialog.H(R.string.watch_ad_count_limit_toast)
            dialog.L(R.string.action_ok, null)
            dialog.V()
            activity.viewModel.consumeEvent()
            return
        }
        if (event is WatchAdEvent) {
            activity.backHandler.show(
                activity,
                event.adId,
                event.interval,
                event.customData,
                activity,
                ActivityAction(7, activity)::invoke,
                RewardAdListener(26)
            )
            activity.viewModel.consumeEvent()
            return
        }
        // Events of any other type return without calling consumeEvent.
        if (event !is LoadAdEvent) return
        val rewardedVideoManager: RewardedVideoManager = activity.backHandler
        val interval: Int? = event.interval
        // For LoadAdEvent, consumeEvent runs only after load returns.
        rewardedVideoManager.load(
            activity,
            true,
            event.adId,
            interval,
            null
        )
        activity.viewModel.consumeEvent()
    }
}
