package app.recharge

import app.account.ApiClientFactory
import app.account.ApiException
import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.BalanceCommonRequest
import com.welnorix.geniex.core.api.response.RechargeConfig

/**
 * The recharge options of the signed-in wallet (queryDailyRecharge), fetched from the server.
 * A failure is logged and thrown as an [ApiException].
 */
suspend fun loadRechargeConfig(): RechargeConfig? {
    try {
        val result = ApiClientFactory.serviceApi.queryDailyRecharge(false, BalanceCommonRequest())
            ?: throw ApiException("no result response", null)
        if (result.isSuccess()) {
            return result.data
        }
        throw ApiException(result.code, result.msg, null)
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryDailyRecharge", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryDailyRecharge", e)
        throw ApiException(null, e)
    }
}
