package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.BalanceCommonRequest
import com.welnorix.geniex.core.api.response.RechargeConfig

/**
 * The recharge options shown before the wallet is activated (queryNewRechargeConfig). A failure is
 * logged and thrown as an [ApiException].
 */
suspend fun loadDefaultRechargeConfig(): RechargeConfig? {
    try {
        val result = ApiClientFactory.serviceApi.queryNewRechargeConfig(false, BalanceCommonRequest().toParams())
            ?: throw ApiException("no result response", null)
        if (result.isSuccess()) {
            return result.data
        }
        throw ApiException(result.code, result.msg, null)
    } catch (e: ApiException) {
        Logger2.logThrowable("http", "queryNewRechargeConfig", e)
        throw e
    } catch (e: Throwable) {
        Logger2.logThrowable("http", "queryNewRechargeConfig", e)
        throw ApiException(null, e)
    }
}
