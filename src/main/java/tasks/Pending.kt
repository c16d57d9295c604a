package tasks

import app.account.BalanceApiCall
import app.recharge.ui.RechargeViewModel
import com.welnorix.geniex.core.api.response.OtherAccountInfo
import events.BooleanState
import kotlin.coroutines.Continuation

/**
 * A request of the transfer page, run through RechargeViewModel.request; [kind] picks it. Kind 3
 * (the one the app builds) checks that [recipient] can receive a transfer (checkTransfer,
 * BalanceApiCall kind 1); its account becomes otherAccountInfo and the page is told to show the
 * send confirmation (event 2). The continuation argument is the caller's and is not kept.
 */
class Pending(
    private val viewModel: RechargeViewModel,
    private val recipient: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        if (kind != 3) {
            throw IllegalArgumentException("Pending kind $kind is not built by the app")
        }
        val account = BalanceApiCall(1, recipient).execute() as OtherAccountInfo?
        viewModel.otherAccountInfo.value = account
        viewModel.events.postValue(BooleanState(2))
    }
}
