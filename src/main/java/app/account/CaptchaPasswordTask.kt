/*
 * Sends one account request chosen by type, both built from the same four constructor fields. Each
 * path unwraps the response: success returns its data, while a null response or a failure result
 * becomes an ApiException that is logged under the "http" tag before it is thrown.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.CheckCaptchaRequest
import com.welnorix.geniex.core.api.request.RetrievePassRequest

class CaptchaPasswordTask(val account: String, val countryCode: String, val captcha: String, val deviceId: String, val type: Int) {

    suspend fun execute(): Any? {
        // Only type 0 runs the captcha check; any other value, negatives included, runs password
        // retrieval.
        return when (type) {
            0 -> checkCaptcha()
            else -> retrievePassword()
        }
    }

    private suspend fun checkCaptcha(): Any? {
        try {
            // A null response is thrown as an ApiException inside the try, so it is handled by the
            // ApiException branch and logged once, not wrapped a second time.
            val result = ApiClientFactory.serviceApi
                .checkCaptcha(CheckCaptchaRequest(account, countryCode, captcha, deviceId))
                ?: throw ApiException("no result response", null)

            if (result.isSuccess) {
                return result.data
            } else {
                // The server's code and message travel on the exception for callers to inspect.
                throw ApiException(result.code, result.msg, null)
            }

        } catch (e: ApiException) {
            // Logged and rethrown as is, keeping its code and message.
            Logger2.logThrowable("http", "checkCaptcha", e)
            throw e

        } catch (e: Throwable) {
            // Any other failure is logged and rethrown as an ApiException carrying e, so
            // callers only ever see ApiException.
            Logger2.logThrowable("http", "checkCaptcha", e)
            throw ApiException(null, e)
        }
    }


    /**
     * Mirrors checkCaptcha, using RetrievePassRequest and its own log label.
     */
    private suspend fun retrievePassword(): Any? {
        try {
            val result = ApiClientFactory.serviceApi
                .retrievePassword(RetrievePassRequest(account, countryCode, captcha, deviceId))
                ?: throw ApiException("no result response", null)

            if (result.isSuccess) {
                return result.data
            } else {
                throw ApiException(result.code, result.msg, null)
            }

        } catch (e: ApiException) {
            Logger2.logThrowable("http", "retrievePassword", e)
            throw e

        } catch (e: Throwable) {
            Logger2.logThrowable("http", "retrievePassword", e)
            throw ApiException(null, e)
        }
    }

}
