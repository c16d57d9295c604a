/*
 * Runs one of two refresh paths on a base view model, chosen by kind, and casts it to the matching
 * concrete type. Kind 0 performs an IO request on a free-data model, shows and rethrows API
 * errors, re-tags the activity response as COUPON, and posts loading and update events. Any other
 * kind refreshes a reward model: it sets the refreshing flag, tries to show a reward ad for
 * today's integral, runs a sync on IO, clears the flag, posts a refresh event and updates reward
 * state on Main.
 */
package app.home2

import api.ApiRequestCoroutine
import app.account.ApiException
import app.account.SyncTask
import app.base.BaseViewModel
import app.points.RewardStateUpdater
import app.points.RewardViewModel
import app.support2.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CouponFetchCoroutineUnreached(
    private val target: BaseViewModel,
    private val showLoading: Boolean,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                // Passing a model of the other type for this kind throws ClassCastException.
                val freeDataVM = target as FreeDataViewModel
                try {
                    withContext(Dispatchers.IO, ApiRequestCoroutine(2, null, 15))
                } catch (e: ApiException) {
                    val message = e.errorMessage
                    if (message.length > 0) {
                        try {
                            ToastUtils2.show(message)
                        } catch (ex: Throwable) {
                            // a failing toast must not hide the original error
                        }
                    }
                    throw e
                }
                val activityResponse = freeDataVM.getActivityResponse()
                if (activityResponse != null) {
                    val copyWithCategory = activityResponse.copyWithCategory("COUPON")
                    if (copyWithCategory != null) {
                        freeDataVM.activityState.value = copyWithCategory
                    }
                }
                if (showLoading) {
                    freeDataVM.showLoadingEvent.post(true)
                }
                // Posted whenever the request succeeds, whether or not the COUPON copy replaced
                // the state.
                freeDataVM.activityUpdatedEvent.post(true)
            }
            else -> {
                val rewardVM = target as RewardViewModel
                rewardVM.refreshing = true
                val rewardIntegralRule = rewardVM.signInRule
                // Without a sign-in rule, the integral defaults to 0.
                val integral = if (rewardIntegralRule != null) rewardIntegralRule.getTodayIntegral() else 0
                // The click event is posted only when no ad was shown and showLoading is true.
                if (!RewardViewModel.showRewardAd(rewardVM, integral) && showLoading) {
                    rewardVM.clickEvents.post(Any())
                }
                withContext(Dispatchers.IO, SyncTask(2, null, 7))
                rewardVM.refreshing = false
                rewardVM.refreshEvents.post(true)
                withContext(Dispatchers.Main, RewardStateUpdater(rewardVM, null))
            }
        }
    }
}
