package app.balance

import api.queryBalanceAccumulateTask
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The balance tab's load, as the view model hands it to signInBlocking: the account and the
 * recharge configs with the page they select (loadBalance), then the tab's advertisements, then for a
 * signed-in user the recharge-reward task of the tab's task entry (rechargeState). The
 * continuation argument of the constructor is the caller's and is not kept.
 */
class UserInputSource(
    private val viewModel: BalanceViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadBalance(scope)
        viewModel.fetchAdvertises(false)
        if (viewModel.isLoggedIn()) viewModel.rechargeState.value = queryBalanceAccumulateTask() as QueryAccumulateTaskResponse?
    }
}
