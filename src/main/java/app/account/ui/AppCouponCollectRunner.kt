package app.account.ui

import androidx.lifecycle.h
import app.account.CaptchaPasswordTask
import app.account.LoginTask
import app.device.telemetry.SimSettings
import app.support.UserSession
import com.welnorix.geniex.core.api.response.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import state.BooleanState
import kotlin.coroutines.Continuation

/**
 * The kind of this merged suspend group that the program builds (the coupon collecting kind stands
 * in CouponCollectRunnerUnreached): the password reset's last step, run by the reset screen
 * (app/runtime/changes/DeferredActions.kt kind 14) through AuthViewModel.execute. It sets the new
 * password with the SMS code, then signs in with it.
 */
class CouponCollectRunner(
    private val account: String,
    private val countryCode: String,
    private val captcha: String,
    private val password: String,
    private val viewModel: AuthViewModel,
    completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() = loginAndCollect(countryCode, password, captcha, account, viewModel)

    suspend fun loginAndCollect(
        countryCode: String,
        password: String,
        captcha: String,
        phoneNumber: String,
        viewModel: AuthViewModel
    ) {
        withContext(Dispatchers.IO) {
            CaptchaPasswordTask(phoneNumber, countryCode, captcha, password, 1).execute()
        }

        // Login runs only when the captcha task has not already left the session logged in.
        if (UserSession.instance.isLoggedIn.not()){
            // A failed login is retried once after a short pause
            val login: Login = try {
                withContext(Dispatchers.IO) {
                    LoginTask(countryCode, phoneNumber, "PHONE", password, null).run()
                }
            } catch (e: Exception) {
                // One retry after three seconds; if it also throws, the exception leaves this
                // method and neither loginDone nor the event is posted.
                delay(3000)
                withContext(Dispatchers.IO) {
                    LoginTask(countryCode, phoneNumber, "PHONE", password, null).run()
                }
            }

            with(UserSession.instance) {
                // A null authCode is saved as an empty string.
                SimSettings.saveUserInfoAsync(sid, userId, skey, login.authCode ?: "")
            }
        }

        viewModel.loginDone.h(true)
        viewModel.events.h(BooleanState(Pair(5, true)))
    }
}
