package account

import app.account.ApiException
import app.account.registerFromSdk
import app.support.UserSession
import com.welnorix.geniex.core.api.response.Login
import com.welnorix.geniex.core.api.response.Register

/**
 * The vSIM service's sign-up: the same SDK register request as the login (see loginFlow), whose
 * account is then saved as the session.
 */
object AccountApi {

    /**
     * Registers [account] with [password] and saves the new session, as loginFlow does for a login:
     * [source] is the calling app. A missing payload is an ApiException.
     */
    suspend fun signProcess(
        source: String,
        appId: String,
        slot: Int,
        account: String,
        password: String,
        type: String,
        countryCode: String,
        signKind: String,
    ): Register {
        val data = registerFromSdk(source, appId, slot, account, password, type, countryCode, signKind) as Register?
            ?: throw ApiException("no data response", null)
        // The password typed is stored, not one from the response (as RewardRepository.registerAndLogin).
        val login = Login(
            data.appId,
            data.sessionId,
            data.sid,
            data.skyroamId,
            data.nickname,
            data.country,
            data.locale,
            data.currency,
            password,
            data.alreadyKyc,
            data.imeiAccount,
            data.phoneAccount,
            data.skey,
            data.authCode,
            data.avatar,
            data.mcc
        )
        UserSession.saveLogin(account, countryCode, login, source)
        return data
    }
}
