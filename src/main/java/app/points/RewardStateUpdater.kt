package app.points

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run on the main thread once the sign-in of the coins tab is synced (CouponFetchCoroutine kind 1):
 * the coins page is loaded again so that the balance, sign-in days and tasks show the sign-in.
 * The continuation is the caller's and is not kept.
 */
class RewardStateUpdater(private val viewModel: RewardViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RewardViewModel.refresh(viewModel)
    }
}
