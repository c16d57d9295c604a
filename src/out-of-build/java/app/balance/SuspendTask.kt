package app.balance

import app.account.BalanceApiCall
import app.balance2.BalanceRechargeViewModel
import app.balance2.RechargeStatusState
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/**
 * The top-up page's reload when it comes back from a payment page: the status of the order made
 * there (BalanceApiCall kind 5) becomes the page's state. Without an order nothing is queried.
 * The continuation argument is the caller's and is not kept.
 */
class SuspendTask(
    private val viewModel: BalanceRechargeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val orderNo = viewModel.orderNo ?: return
        val status = BalanceApiCall(5, orderNo).execute() as QueryRechargeStatusResponse? ?: return
        viewModel.updateRechargeState(RechargeStatusState(status))
    }
}

/**
 * A MoMo top-up: the payment request goes to the phone, so the order is queried every three
 * seconds while it is pending (at most 20 times); its last status becomes the page's state. The
 * continuation argument is the caller's and is not kept.
 */
class MomoPayLambda(
    private val viewModel: BalanceRechargeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val orderNo = viewModel.orderNo ?: return
        var status: QueryRechargeStatusResponse? = null
        for (attempt in 0 until 20) {
            status = BalanceApiCall(5, orderNo).execute() as QueryRechargeStatusResponse?
            if (status?.payStatus != QueryRechargeStatusResponse.STATUS_PENDING) {
                break
            }
            delay(3000L)
        }
        status?.let { viewModel.updateRechargeState(RechargeStatusState(it)) }
    }
}
