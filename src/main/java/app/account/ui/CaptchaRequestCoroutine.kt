/*
 * Finishes a code check. CaptchaPasswordTask runs on the IO dispatcher, then a forgetPassword
 * purpose posts event 4. A firstRegister purpose registers the account while every other purpose
 * posts loginDone, and the code's last_captcha value is then stored as 0.
 */
package app.account.ui

import app.account.CaptchaPasswordTask
import app.effects.ComposeEffects
import app.event.BooleanState
import app.home.MmkvStore as ConnectDialogsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun captchaRequest(
    account: String,
    code: String,
    purpose: String,
    areaCode: String,
    viewModel: AuthViewModel,
    countryCode: String
) {
    withContext(Dispatchers.IO) { CaptchaPasswordTask(account, code, purpose, areaCode, 0).execute() }
    val isForgetPassword = purpose == "forgetPassword"
    val events = viewModel.events
    if (isForgetPassword) {
        events.postValue(
            BooleanState(
                Pair(4, true)
            )
        )
    }
    if (purpose != "firstRegister") {
        viewModel.loginDone.postValue(true)
    } else {
        viewModel.register(account, countryCode, "PHONE", areaCode, code)
    }
    val accountKey = account + areaCode
    // This key equals the one phoneLogin stores its send time under when that call's operation and
    // area code match purpose and areaCode.
    ConnectDialogsKt.getInstance().putLong(
        0L,
        ComposeEffects.buildKey("last_captcha", purpose, accountKey))
}
