package network

import app.account.ApiException
import com.welnorix.geniex.core.api.request.CaptchaRequest

/** Calls of the simo backend that hand back the payload and throw ApiException on failure. */
object ApiClient {
    @JvmField
    val service = Service()

    class Service internal constructor() {
        /** Sends an SMS code for operationType (e.g. "restPayPassword") to the phone account. */
        suspend fun sendCaptcha(countryCode: String?, operationType: String, account: String): Any? {
            val result = try {
                app.account.ApiClient.service.sendCaptcha(CaptchaRequest(account, operationType, countryCode, "PHONE"))
            } catch (e: ApiException) {
                throw e
            } catch (e: Throwable) {
                throw ApiException(null, e)
            } ?: throw ApiException("no result response", null)
            if (!result.isSuccess()) {
                throw ApiException(result.code, result.msg ?: "", null)
            }
            return result.data
        }
    }
}
