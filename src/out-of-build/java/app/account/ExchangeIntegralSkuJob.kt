/*
 * Sends one request to exchange points for a SKU and returns the data of a successful result. The
 * constructor values are copied one to one into PointSkuDetailRequest. Every failure is logged
 * under tag "http" and surfaces as an ApiException.
 */
package app.account

import app.overlay.Logger
import com.welnorix.geniex.core.api.request.PointSkuDetailRequest
import com.welnorix.geniex.core.api.response.Result

class ExchangeIntegralSkuJob(
    val pointId: Long,
    val skuId: Long,
    val itemName: String,
    val adminReceiver: String,
    val adminMobile: String,
    val adminRegion: String,
    val adminAddress: String,
    val adminRemark: String,
    val usePlatform: String,
) {
    suspend fun exchange(): Any? {
        return try {
            val request = PointSkuDetailRequest(
                pointId = pointId,
                skuId = skuId,
                itemName = itemName,
                adminReceiver = adminReceiver,
                adminMobile = adminMobile,
                adminRegion = adminRegion,
                adminAddress = adminAddress,
                adminRemark = adminRemark,
                usePlatform = usePlatform
            )
            // A null response becomes an ApiException with code -1.
            val result: Result<*> = ApiService.instance.exchangePointSku(request)
                ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                // A failed result carries the server's code and msg; a null msg falls back to the
                // default error text.
                throw ApiException(result.code, result.msg, null)
            }
            result.data
        } catch (ex: ApiException) {
            // ApiExceptions, including the two thrown above, are logged and rethrown unchanged, so
            // they are never wrapped twice.
            Logger.logThrowable("http", "exchangeIntegralSku", ex)
            throw ex
        } catch (ex: Throwable) {
            Logger.logThrowable("http", "exchangeIntegralSku", ex)
            // Other throwables get code -1 and the default message. The original is kept as the
            // cause, so isTimeout and isNetworkError can classify it.
            throw ApiException(null, ex)
        }
    }
}
