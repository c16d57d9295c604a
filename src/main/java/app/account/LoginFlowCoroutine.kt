/*
 * Signs a device in or registers it, either by calling the suspend functions directly or through
 * LoginFlowCoroutine, which wraps them as a block taking a CoroutineScope. loginFlow checks a
 * system property, runs the SDK login on the IO dispatcher, and hands the resulting Login to
 * UserSession for saving. registerFlow leaves the request to VsimService and reports through a
 * LoginCallback instead of returning a value or throwing.
 */
package app.account

import android.text.TextUtils
import app.home.LoginCallback
import app.overlay.EventTracker
import app.overlay.Logger2
import app.support.UserSession
import app.util3.PointExchangeScreens
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.core.api.response.Login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun loginFlow(
    deviceCode: String,
    clientVersion: String,
    platform: Int,
    language: String,
    region: String,
    timezone: String,
    countryCode: String,
    token: String,
): Login {
    // An empty or missing property value stops the login before any network call, as an
    // ApiException the caller can show and retry.
    val cosVal = PointExchangeScreens.getSystemProperty("sys.skyroam.osi.status")
    if (TextUtils.isEmpty(cosVal)) {
        throw ApiException("Geniex is preparing, please retry later", null)
    }

    // loginFromSdk returns untyped data. A null passes the cast and is turned into an ApiException
    // below, but any non-null value that is not a Login fails the cast with ClassCastException.
    val response = withContext(Dispatchers.IO) {
        loginFromSdk(
            deviceCode = deviceCode,
            clientVersion = clientVersion,
            platform = platform,
            language = language,
            region = region,
            timezone = timezone,
            countryCode = countryCode,
            token = token
        )
    } as Login?
    response ?: throw ApiException("no data response", null)

    // Only a non-IMEI login type clears the is_signin profile flag; an IMEI login leaves the flag
    // as it was.
    if ("IMEI" != response.loginType) {
        EventTracker.setProfileFlag("is_signin", false)
    }
    // saveLogin is reached only after every check above passes, so a failed login stores nothing
    // here.
    UserSession.instance.saveLogin(language, countryCode, response, deviceCode)
    return response
}

suspend fun registerFlow(
    service: VsimService,
    deviceCode: String,
    clientVersion: String,
    platform: Int,
    language: String,
    region: String,
    timezone: String,
    countryCode: String,
    callback: LoginCallback?,
) {
    try {
        service.registerByPhone(deviceCode, clientVersion, platform, language, region, timezone, countryCode)
        // The callback hears success only after registerByPhone returns without throwing; the user
        // info is built from the service after that.
        callback?.onSuccess(service.buildUserInfoJson())
    } catch (ex: ApiException) {
        Logger2.logThrowable("vsim", "register", ex)
        // Server errors keep their own code and message; any other throwable is reported with code
        // -1 and its message, which may be null.
        callback?.onFailure(ex.errorCode, ex.errorMessage)
    } catch (th: Throwable) {
        Logger2.logThrowable("vsim", "register", th)
        callback?.onFailure(-1, th.message)
    }
}

/**
 * The two flows above as the blocks their callers run: the first constructor signs in (loginFlow,
 * the block's result is the Login), the second signs up (registerFlow, reporting to its callback).
 * The continuation argument is the caller's and is not kept.
 */
class LoginFlowCoroutine<T> private constructor(private val flow: suspend () -> Any?) : suspend (CoroutineScope) -> T {

    /**
     * Login block: its result is the Login from loginFlow, so it should be created with T as
     * Login.
     */
    constructor(
        deviceCode: String,
        clientVersion: String,
        platform: Int,
        language: String,
        region: String,
        timezone: String,
        countryCode: String,
        token: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this({ loginFlow(deviceCode, clientVersion, platform, language, region, timezone, countryCode, token) })

    /**
     * Sign-up block: registerFlow returns Unit and catches what registerByPhone throws, so
     * outcomes reach the caller through the callback.
     */
    constructor(
        service: VsimService,
        deviceCode: String,
        clientVersion: String,
        platform: Int,
        language: String,
        region: String,
        timezone: String,
        countryCode: String,
        callback: LoginCallback?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this({ registerFlow(service, deviceCode, clientVersion, platform, language, region, timezone, countryCode, callback) })

    /**
     * The scope is ignored. Because the cast is unchecked, a T that does not match the flow's
     * result only fails where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T = flow() as T
}
