/*
 * Sends SDK login and register requests through accountApi and returns each response's data
 * untyped. Both functions handle errors the same way. A null response, or one whose isSuccess is
 * false, becomes an ApiException; the second case carries the server's code and msg. An
 * ApiException is logged and rethrown, and cancellation passes through untouched so a cancelled
 * coroutine stays cancelled.
 */
package app.account

import app.overlay.Logger2
import com.welnorix.geniex.core.api.request.SdkLoginRequest
import com.welnorix.geniex.core.api.request.SdkRegisterRequest
import kotlin.coroutines.cancellation.CancellationException

suspend fun loginFromSdk(
    deviceCode: String,
    clientVersion: String,
    platform: Int,
    language: String,
    region: String,
    timezone: String,
    countryCode: String,
    token: String,
): Any? {
    return try {
        val response = ApiClientFactory.accountApi.login(
            SdkLoginRequest(
                deviceCode,
                clientVersion,
                platform,
                language,
                region,
                timezone,
                countryCode,
                token
            )
        )
        response ?: throw ApiException("no result response", null)
        // A response that is present but failed keeps the server's code and message, so callers
        // can tell server refusals from transport errors.
        if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
        response.data
    } catch (ex: ApiException) {
        Logger2.logThrowable("http", "loginFromSdk", ex)
        throw ex
    } catch (th: Throwable) {
        // Rethrowing cancellation before logging keeps coroutine cancellation working instead of
        // turning it into an ApiException.
        if (th is CancellationException) throw th
        Logger2.logThrowable("http", "loginFromSdk", th)
        // Any other throwable except cancellation is logged, then rethrown as ApiException so
        // callers handle one exception type.
        throw ApiException(null, th)
    }
}

/**
 * Same steps as loginFromSdk, but an SdkRegisterRequest is built from the same eight values and
 * sent to the register endpoint.
 */
suspend fun registerFromSdk(
    deviceCode: String,
    clientVersion: String,
    platform: Int,
    language: String,
    region: String,
    timezone: String,
    countryCode: String,
    token: String,
): Any? {
    return try {
        val response = ApiClientFactory.accountApi.register(
            SdkRegisterRequest(
                deviceCode,
                clientVersion,
                platform,
                language,
                region,
                timezone,
                countryCode,
                token
            )
        )
        response ?: throw ApiException("no result response", null)
        if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
        response.data
    } catch (ex: ApiException) {
        Logger2.logThrowable("http", "registerFromSdk", ex)
        throw ex
    } catch (th: Throwable) {
        if (th is CancellationException) throw th
        Logger2.logThrowable("http", "registerFromSdk", th)
        throw ApiException(null, th)
    }
}
