/*
 * Sends one claim request for the given award ids and turns every failure into a logged
 * ApiException, while coroutine cancellation passes through unlogged.
 */
package app.push

import app.account.ApiClientFactory
import app.account.ApiException
import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.ClaimAllAwardRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Claims every award whose id is in ids with one request; an empty list is still sent as-is.
 */
class ClaimAllAwardAction(
    private val ids: List<Long>,
) {
    suspend fun claimAllAward(): Any? {
        return try {
            // Ids go out as strings, so [7, 42] is sent as ["7", "42"].
            val request = ClaimAllAwardRequest(ids.map { it.toString() })
            val result = ApiClientFactory.serviceApi.claimAllAwards(request)
                ?: throw ApiException("no result response")
            // A response that arrives but reports failure is rethrown with its own code and
            // message.
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg)
            }
            result.data
        } catch (e: ApiException) {
            Logger2.logThrowable("http", "claimAllAward", e)
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", "claimAllAward", e)
            throw ApiException(cause = e)
        }

    }

}
