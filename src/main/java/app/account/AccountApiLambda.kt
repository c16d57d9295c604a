/*
 * Runs one of two account API calls, chosen by lambdaId, with the user id, phone and token given
 * at construction. Both calls go through call, which returns only the Result's data and turns an
 * empty or unsuccessful response into an ApiException after logging it under the "http" tag.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.BalancePayRequest
import com.welnorix.geniex.core.api.request.CaptchaRequest
import com.welnorix.geniex.core.api.response.Result

internal class AccountApiLambda(
    private val lambdaId: Int,
    private val userId: String,
    private val phone: String,
    private val token: String,
) {
    suspend operator fun invoke(): Any? {
        // Only 0 selects sendCaptcha; every other value, such as 1 or -1, falls through to
        // balancePay.
        return when (lambdaId) {
            0 -> call("sendCaptcha") {
                ApiServiceHolder.service.sendCaptcha(
                    CaptchaRequest(
                        userId,
                        phone,
                        token,
                        "PHONE"
                    )
                )
            }
            else -> call("balancePay") {
                ApiServiceHolder.service.payBalance(
                    BalancePayRequest(
                        userId,
                        phone,
                        token
                    ))
            }
        }
    }

    // Logs every failure; anything other than an ApiException is rethrown wrapped in one.
    private suspend fun call(apiName: String, block: suspend () -> Result<*>?): Any? =
        try {
            // A null Result from the service is turned into an ApiException, so callers get either
            // data or an exception.
            val response = block() ?: throw ApiException("no result response", null)
            if (!response.isSuccess()) {
                throw ApiException(response.code, response.msg, null)
            }
            // On success only the payload is returned; the response's code and msg are dropped.
            response.data
        } catch (e: ApiException) {
            Logger2.logThrowable("http", apiName, e)
            throw e
        } catch (e: Throwable) {
            Logger2.logThrowable("http", apiName, e)
            throw ApiException(null, e)
        }
}
