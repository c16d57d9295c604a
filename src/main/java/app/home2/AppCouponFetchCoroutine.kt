package app.home2

import app.recharge.ui.post
import app.account.SyncTask
import app.points.RewardStateUpdater
import app.points.RewardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The kind of the merged refresh task (CouponFetchCoroutineUnreached) that the app builds: kind 1,
 * the coins tab's sign-in task (ActivityClickHandler), refreshes the rewards of a RewardViewModel.
 * The continuation is the caller's and is not kept.
 */
internal class CouponFetchCoroutine(
    private val target: RewardViewModel,
    private val showLoading: Boolean,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            1 -> {
                val rewardVM = target
                rewardVM.refreshing = true
                val rewardIntegralRule = rewardVM.signInRule
                // Without a sign-in rule, the integral is 0.
                val integral = if (rewardIntegralRule != null) rewardIntegralRule.getTodayIntegral() else 0
                // A click event is posted only when showLoading is set and showRewardAd returns
                // false.
                if (!RewardViewModel.showRewardAd(rewardVM, integral) && showLoading) {
                    rewardVM.clickEvents.post(Any())
                }
                withContext(Dispatchers.IO, SyncTask(2, null, 7))
                // refreshing is cleared only after the IO sync returns.
                rewardVM.refreshing = false
                rewardVM.refreshEvents.post(true)
                // Runs on the main thread after refreshEvents has been posted.
                withContext(Dispatchers.Main, RewardStateUpdater(rewardVM, null))
            }
            else -> throw IllegalArgumentException("CouponFetchCoroutine kind $kind is not built by the app")
        }
    }
}
