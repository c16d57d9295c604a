/*
 * Queries either the ad reward or the user's point account, passing the same two flags to both,
 * and returns the data of a successful response.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.FilterUserRequest
import com.welnorix.geniex.core.api.request.Request

internal class RewardApiCall2(
    private val variant: Int,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
) {
    suspend fun invokeSuspend(): Any? {
        // variant 0 queries the ad reward, any other variant the point detail
        val tag = if (variant == 0) "queryAdReward" else "getPointDetail"
        return try {
            val result = if (variant == 0)
                // Both calls take the flags in the same order; only the request object differs.
                ApiClient.serviceApi.queryAdReward(firstFlag, secondFlag, FilterUserRequest(true)) else
                ApiClient.serviceApi.getIntegralUserAccount(firstFlag, secondFlag, Request(true))
            // A missing or failed response becomes an ApiException, which the first catch logs and
            // rethrows unchanged.
            if (result == null) throw ApiException("no result response")
            if (!result.isSuccess()) throw ApiException(result.code, result.msg)
            result.data
        } catch (e: ApiException) {
            Logger2.logThrowable("http", tag, e)
            throw e
        } catch (e: Throwable) {
            // any other failure is logged and wrapped with its cause
            Logger2.logThrowable("http", tag, e)
            throw ApiException(throwable = e)
        }
    }
}
