package app.room

import app.account.ApiClientFactory
import app.account.ApiException
import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.BalanceTansferRequset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A balance request run as a coroutine body; [kind] picks it. Kind 17 (the one the app builds)
 * sends the transfer [request] and returns the response data. A failure is logged and thrown as
 * an [ApiException]. The continuation argument is the caller's and is not kept.
 */
class BalanceTransferCall(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val request: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind != 17) {
            throw IllegalArgumentException("BalanceTransferCall kind $kind is not built by the app")
        }
        try {
            val result = ApiClientFactory.serviceApi.transferBalance(request as BalanceTansferRequset)
                ?: throw ApiException("no result response", null)
            if (result.isSuccess()) {
                return result.data
            }
            throw ApiException(result.code, result.msg, null)
        } catch (e: ApiException) {
            Logger2.logThrowable("http", "transferBalance", e)
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", "transferBalance", e)
            throw ApiException(null, e)
        }
    }
}
