package app.coroutine

import ads.events.AdEvent
import ads.events.AdvertiseRewardViewModel
import ads.events.EarnRewardSuccess
import ads.events.loadReward
import app.account.apiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The watch-ad flow's block that the rewarded ad's "earned" callback runs (ActionRunner case 7), picked by [kind]:
 * 0 claims the reward of the page's reward task, tells the page what was earned (its reward toast) and loads the
 * reward again (the views left). The continuation is the caller's and is not kept.
 */
class ForceSignIn(
    private val model: AdvertiseRewardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        check(kind == 0) { "ForceSignIn kind $kind is not built by the app" }
        val reward = model.rewardResponse
        withContext(Dispatchers.IO) { apiCall(0, reward.id ?: 0L) }
        val earned: AdEvent = EarnRewardSuccess(reward.showFlowCount ?: "", reward.showFlowUnit ?: "")
        model.stateFlow.value = earned
        model.loadReward(false, false)
    }
}
