/*
 * Sends one of three point requests, picked by variant, and returns the data of a successful
 * response. The same two Long values fill the first two fields of whichever request is built.
 * Variant 0 redeems free data, variant 1 redeems balance, and any other value asks for a mall SKU
 * detail.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.PointExchangeRequest
import com.welnorix.geniex.core.api.request.PointSkuDetailRequest
import com.welnorix.geniex.core.api.request.RedeemFreeDataRequest

internal class PointApiCall(
    private val variant: Int,
    private val remaining: Long,
    private val minLength: Long,
) {
    suspend fun invokeSuspend(): Any? {
        // The tag is fixed before the call, so both catch blocks log under the name of the request
        // that failed.
        val tag = when (variant) {
            0 -> "redeemFreeData"
            1 -> "redeemBalance"
            else -> "getIntegralMallSkuDetail"
        }
        return try {
            val result = when (variant) {
                0 -> ApiClient.serviceApi.exchangeHomePageIntegralSku(
                    RedeemFreeDataRequest(remaining, minLength)
                )
                1 -> ApiClient.serviceApi.redeemBalanceWithPoints(
                    PointExchangeRequest(remaining, minLength)
                )
                else -> ApiClient.serviceApi.getIntegralMallSkuDetail(
                    PointSkuDetailRequest(
                        remaining,
                        minLength,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                )
            }
            if (result == null) throw ApiException("no result response")
            // An unsuccessful result keeps the server code and message in the thrown exception.
            if (!result.isSuccess()) throw ApiException(result.code, result.msg)
            result.data
        } catch (e: ApiException) {
            // Rethrown as is, so the Throwable branch does not wrap it again.
            Logger2.logThrowable("http", tag, e)
            throw e
        } catch (e: Throwable) {
            // any other failure is logged and wrapped with its cause
            Logger2.logThrowable("http", tag, e)
            throw ApiException(throwable = e)
        }
    }
}
