package app.requests

import app.account.IntegralRepository
import app.points.refreshPointMallSkuDetail
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Requests run on a dispatcher (withContext), picked by [kind], returning the data: 29 is the
 * coins-for-balance activity (its items, limits and count-down). [argument] is the kind's input.
 */
class SuspendRequest(
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        29 -> IntegralRepository.refreshPointMallSkuDetail()
        else -> throw IllegalArgumentException("SuspendRequest kind $kind")
    }
}
