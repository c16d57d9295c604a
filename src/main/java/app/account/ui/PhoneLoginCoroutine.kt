/*
 * Runs one of three steps chosen by variant: 0 signs in with a password, 1 signs in with a code,
 * and any other value requests a code. In the code-request branch, phone names the operation and
 * captcha is appended to account to build the timestamp key.
 */
package app.account.ui

import app.account.AccountApiLambda
import app.account.ApiException
import com.welnorix.geniex.App
import app.device.telemetry.SimController
import app.device.telemetry.SimSettings
import app.effects.ComposeEffects
import app.event.BooleanState
import app.home.MmkvStore as ConnectDialogsKt
import app.overlay.EventTracker
import app.overlay.Logger2
import app.overlay.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneLogin(
    viewModel: AuthViewModel,
    account: String,
    phone: String,
    captcha: String,
    variant: Int
) {
    if (variant == 0) {
        if (!NetworkState.hasInternet) {
            // The cached connectivity flag is rechecked on the IO dispatcher only when it reads
            // false. If it is still offline, the call throws ApiException without making a
            // request.
            withContext(Dispatchers.IO) { NetworkState.hasInternet = NetworkState.isNetworkConnected(App.instance) }
        }
        if (!NetworkState.hasInternet) {
            Logger2.logTagged("http", "login exception")
            throw ApiException(null, null)
        }
        viewModel.login(account, phone, "PHONE", captcha, null)
        if (SimController.slotIndex != 1) {
            SimSettings.sendVSimMessage()
        }
        return
    }

    if (variant == 1){
        viewModel.login(account, "", "PHONE_CAPTCH", phone, captcha)
        return
    } else {
        // toastMessage is false while the code request runs and true after it. If the request
        // throws, the rest of this branch is skipped.
        viewModel.toastMessage.postValue(false)
        withContext(Dispatchers.IO) { AccountApiLambda(0, account, phone, captcha)() }
        viewModel.toastMessage.postValue(true)
        val accountKey = account+captcha
        val operation = phone
        val currentTimeMillis = System.currentTimeMillis()
        ConnectDialogsKt.getInstance()
            .putLong(currentTimeMillis, ComposeEffects.buildKey("last_captcha", operation, accountKey))


        EventTracker.trackGetCode(phone)
        val eventFlow = viewModel.events
        // AccountNavigator turns these kinds into the captcha, password-change and first-register
        // steps. Any other operation posts no event.
        when (phone) {
            "captchaLogin" -> eventFlow.postValue(BooleanState(Pair(2, true)))
            "forgetPassword" -> eventFlow.postValue(BooleanState(Pair(3, true)))
            "firstRegister" -> eventFlow.postValue(BooleanState(Pair(6, true)))

        }
    }
}
