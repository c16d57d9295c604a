package app.account

import com.welnorix.geniex.core.api.response.Login

/**
 * One sign-in with the values it was built with (country code, account, login type, password,
 * SMS code); the password-reset flow runs it after the reset.
 */
class LoginTask(
    private val countryCode: String?,
    private val account: String,
    private val type: String?,
    private val password: String?,
    private val captcha: String?,
) {
    suspend fun run(): Login = AccountManager.login(account, password, type, countryCode, captcha)
}
