package app.account

import api.queryNewRegisterActivity
import app.overlay.Logger2
import app.support.UserSession
import com.welnorix.geniex.core.api.request.Request
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.core.api.response.PointDetail
import com.welnorix.geniex.core.api.response.Register
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs the user in, up and out against the simo account endpoints and keeps UserSession in step
 * with the answers.
 */
object AccountManager {

    /** Set when a registration replaced a session that was already held. */
    @JvmField
    @Volatile
    var sessionReplaced: Boolean = false

    /** True while a session id is held (a phone login or an IMEI session). */
    @JvmStatic
    val hasSession: Boolean
        get() = UserSession.sessionId.isNotEmpty()

    /**
     * Logs in with a password (type PHONE), an SMS code (PHONE_CAPTCH) or the device (IMEI, empty
     * credentials), stores the session and returns the server's Login.
     */
    @JvmStatic
    suspend fun login(account: String, password: String?, type: String?, cc: String?, captcha: String?): Login {
        val loginType = type ?: Login.PHONE
        val login = withContext(Dispatchers.IO) {
            AuthCall(0, account, password ?: "", loginType, cc ?: "", captcha ?: "").call()
        } as Login? ?: throw ApiException("no data response", null)
        UserSession.saveLogin(account, cc, login, loginType)
        return login
    }

    /**
     * Registers the account (the SMS code goes in captcha) and stores the new session: the
     * registration of RewardRepository, which keeps this flow.
     */
    @JvmStatic
    suspend fun register(account: String, password: String?, type: String?, cc: String?, captcha: String?): Register =
        RewardRepository.registerAndLogin(account, password ?: "", type ?: Login.PHONE, cc ?: "", captcha ?: "")

    /** After a registration the new user joins the new-user activity; a failure only logs. */
    @JvmStatic
    suspend fun afterRegister(viewModel: app.account2.AccountViewModel) {
        try {
            withContext(Dispatchers.IO) { queryNewRegisterActivity() }
        } catch (e: Throwable) {
            Logger2.logThrowable("http", "afterRegister ${viewModel.javaClass.simpleName}", e)
        }
    }

    /**
     * Ends the session held on this device; with [notifyServer] the server is told first (its
     * failures do not stop the local sign-out).
     */
    @JvmStatic
    suspend fun clearSession(notifyServer: Boolean) {
        if (notifyServer && hasSession) {
            logoutFlow(Request())
        }
        UserSession.clearSession()
    }

    /** Loads the user's coin account into IntegralRepository; onlyLocal reads the HTTP cache. */
    @JvmStatic
    suspend fun loadPointDetail(refresh: Boolean, onlyLocal: Boolean) {
        IntegralRepository.pointDetailState.value = fetchPointAccount(refresh && !onlyLocal)
    }

    /** Puts the cached copy of the coin account back in IntegralRepository. */
    @JvmStatic
    suspend fun refreshLocalPointDetail() {
        IntegralRepository.pointDetailState.value = fetchPointAccount(false)
    }

    /** RewardApiCall2 variant 1: the coin account, from the server or from the HTTP cache. */
    private suspend fun fetchPointAccount(remote: Boolean) =
        withContext(Dispatchers.IO) { RewardApiCall2(1, remote, true).invokeSuspend() } as PointDetail?
}
