package app.jobs

import app.home2.CouponFetchCoroutine
import app.points.RewardViewModel

/**
 * The sign-in dialog's "check in" picked by [kind]: 1 signs in for the day as the sign-in bubble does
 * (CouponFetchCoroutine kind 1: the sign-in request, then the coins page loaded again), so the day's
 * coins, the tasks and the balance show the new state.
 */
class RefreshTasksJob(
    private val viewModel: RewardViewModel,
    private val forceRefresh: Boolean,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            1 -> CouponFetchCoroutine(viewModel, forceRefresh, null, 1).invoke()
            else -> throw IllegalArgumentException("RefreshTasksJob $kind")
        }
    }
}
