/*
 * Runs home-state handling for a PushService as a suspend block, and separately publishes point
 * details. handleHome keeps service.networkReady true only while it works, then passes the home
 * flag and connectivity to the connection helper. It refreshes mall data only when away from home
 * and connected. handlePointDetail fetches on the IO dispatcher for a logged-in session and writes
 * the result, or null, into IntegralRepository.pointDetailState.
 */
package app.push

import com.welnorix.push.PushService
import app.overlay.Logger2
import app.overlay.NetworkState
import app.util3.ShopHeaderHelper
import app.account.IntegralRepository
import app.support.UserSession
import com.welnorix.geniex.core.api.response.PointDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HomeStateHandler(
    private val service: PushService,
    private val homeFlag: Boolean
) : suspend (CoroutineScope) -> Unit {

    /** PushService launches the handler as its block; the continuation argument is not kept. */
    constructor(service: PushService, homeFlag: Boolean, completion: Any?) : this(service, homeFlag)

    /**
     * The scope argument is ignored; running the block just delegates to handleHome.
     */
    override suspend fun invoke(scope: CoroutineScope) = handleHome()

    suspend fun handleHome() {
        // Any Throwable, cancellation included, is logged and swallowed here, and the finally
        // block clears networkReady on every path.
        try {
            service.networkReady = true
            Logger2.logTagged("PushService", "handle home $homeFlag")
            val connected = NetworkState.isNetworkConnected(ShopHeaderHelper.getInstance())
            // When connectionHelper is null this call is skipped, but the refresh check below
            // still runs.
            service.connectionHelper?.handleHomeState(homeFlag, connected)
            // Example: homeFlag false and connected true triggers a refresh, while homeFlag true
            // or no network only updates the helper.
            if (!homeFlag && connected) {
                PushService.refreshMallData(service)
            }
        } catch (error: Throwable) {
            Logger2.logThrowable("PushService", "handle data", error)
        } finally {
            service.networkReady = false
        }
    }

    suspend fun handlePointDetail(refresh: Boolean, silent: Boolean) {
        var detail: PointDetail? = null
        var userSession = UserSession.instance
        // 登录状态下才获取积分信息
        if (userSession.isLoggedIn || userSession.imeiLogin) {
            // The fetch runs on Dispatchers.IO and resumes on the caller's context before the
            // state is written.
            detail = withContext(Dispatchers.IO) {
                IntegralRepository.fetchPointDetail(refresh, silent)
            }
        }
        // The stored value is reset to null when no user is logged in
        IntegralRepository.pointDetailState.value = detail
    }
}
