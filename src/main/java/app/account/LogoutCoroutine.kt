/*
 * Signs out. logoutFlow first reacts to the SIM state read from a system property, clears
 * AssetRepository, then calls the logout endpoint on the IO dispatcher. It ignores ApiException so
 * the local sign-out still finishes. logout turns a null or unsuccessful response into
 * ApiException and wraps other throwables the same way.
 */
package app.account

import app.overlay.Logger2
import app.overlay.NetworkState
import app.util3.ActivityStack
import app.util3.PointExchangeScreens
import com.welnorix.geniex.core.api.request.Request
import app.device.telemetry.SimSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun logout(request: Request): Any? {
    return try {
        val response = ApiClientFactory.serviceApi.logout(request)
        response ?: throw ApiException("no result response", null)
        if (!response.isSuccess) throw ApiException(response.code, response.msg, null)
        response.data
    } catch (ex: ApiException) {
        Logger2.logThrowable("http", "logout", ex)
        throw ex
    } catch (th: Throwable) {
        Logger2.logThrowable("http", "logout", th)
        throw ApiException(null, th)
    }
}

suspend fun logoutFlow(request: Request) {
    // The SIM property is read only when getVsimClient() is not 2, and values other than the two
    // below change nothing.
    if (NetworkState.getVsimClient() != 2) {
        val vsimStatus = PointExchangeScreens.getSystemProperty("sys.skyroam.vsim.status")
        if ("STARTTING" == vsimStatus) {
            SimSettings.setDataEnabled(false)
        } else if ("USING_NORMAL" == vsimStatus) {
            ActivityStack.finishAll()
        }
    }
    try {
        // Local assets are cleared before the request, so a server failure does not leave them in
        // place.
        AssetRepository.clear()
        withContext(Dispatchers.IO) {
            logout(request)
        }
    } catch (_: ApiException) {
    }
}
