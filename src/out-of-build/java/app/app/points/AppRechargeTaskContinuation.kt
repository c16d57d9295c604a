package app.points

import api.queryWeekCdrCount
import app.account.ApiException
import app.boost.ToolAdLoader
import app.traffic2.TrafficViewModel
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.core.api.response.CdrCount
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine bodies of this merged group that the program builds, picked by [kind] (the other
 * kinds stand in RechargeTaskContinuationUnreached): 6 loads the interstitial ad config the recharge
 * rewards page shows on back while its ad is on, 8 loads the week's data usage count of the traffic
 * page. The continuation argument of the constructor is the caller's and is not kept.
 */
class RechargeTaskContinuation(
    private val captured: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> loadRechargeStatus(captured as RechargeAccumulateActivity)
            else -> loadCdrCount(captured as TrafficViewModel)
        }
    }

    private suspend fun loadRechargeStatus(activity: RechargeAccumulateActivity) {
        if (activity.showAd) {
            activity.adSession = withContext(Dispatchers.IO) {
                ToolAdLoader.loadInterstitial()
            }
        }
    }

    private suspend fun loadCdrCount(vm: TrafficViewModel) {
        val item = try {
            val count = withContext(Dispatchers.IO) {
                queryWeekCdrCount() as CdrCount?
            }
            count?.item
        } catch (e: ApiException) {
            // Expired-session and retryable errors propagate to the caller. Any other ApiException
            // clears the count to null.
            if (e.isExpiredSession() || e.isRetryable()) {
                throw e
            }
            null
        }
        vm.cdrCount.value = item
    }
}
