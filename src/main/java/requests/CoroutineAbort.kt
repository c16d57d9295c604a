package requests

import app.account.ApiClientFactory
import app.account.ApiException
import app.overlay.Logger2
import app.recharge.ui.RechargeViewModel
import com.welnorix.geniex.core.api.request.Request
import events.BooleanState
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * A request of the transfer page, run through RechargeViewModel.request; [kind] picks it. Kind 5
 * (the one the app builds) loads the accounts transferred to lately (listRecentTransferAccounts);
 * they become selectedChannel and the page is told to show them (event 1). A failure is logged
 * and thrown as an [ApiException]; a cancellation passes as it is. The continuation argument is
 * the caller's and is not kept.
 */
class CoroutineAbort(
    private val viewModel: RechargeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        if (kind != 5) {
            throw IllegalArgumentException("CoroutineAbort kind $kind is not built by the app")
        }
        val accounts = try {
            val result = ApiClientFactory.serviceApi.listRecentTransferAccounts(Request(true))
                ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg, null)
            }
            result.data
        } catch (e: ApiException) {
            Logger2.logThrowable("http", "listRecentTransferAccount", e)
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", "listRecentTransferAccount", e)
            throw ApiException(null, e)
        }
        viewModel.selectedChannel.value = accounts
        viewModel.events.postValue(BooleanState(1))
    }
}
