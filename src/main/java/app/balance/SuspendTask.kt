package app.balance

import app.account.BalanceApiCall
import app.account2.AccountViewModel
import app.balance2.BalanceRechargeViewModel
import app.balance2.RechargeStatusState
import app.velmevia.ui.AssetViewModel
import com.welnorix.geniex.core.api.response.QueryRechargeStatusResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/**
 * The tasks of the merged group that the app builds, picked by [kind]: the top-up page's reload
 * when it comes back from a payment page (the status of the order made there, BalanceApiCall kind
 * 5, becomes the page's state; without an order nothing is queried), and 4, a plan card's detail
 * ([loadAsset] of the asset [id]). The continuation argument is the caller's and is not kept.
 */
class SuspendTask private constructor(
    private val kind: Int,
    private val id: Long?,
    private val owner: Any?,
) : suspend () -> Unit {

    constructor(viewModel: BalanceRechargeViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(-1, null, viewModel)

    /** The plan pages' form (RefreshCallback / ViewModelRefreshCallback kind 0). */
    constructor(id: Long?, viewModel: AccountViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, id, viewModel)

    override suspend fun invoke() {
        when (kind) {
            4 -> loadAsset(owner as AssetViewModel, id)
            else -> {
                val viewModel = owner as BalanceRechargeViewModel
                val orderNo = viewModel.orderNo ?: return
                val status = BalanceApiCall(5, orderNo).execute() as QueryRechargeStatusResponse? ?: return
                viewModel.updateRechargeState(RechargeStatusState(status))
            }
        }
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
