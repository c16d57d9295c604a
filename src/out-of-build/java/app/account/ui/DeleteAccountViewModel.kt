package app.account.ui

import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.countdown.CaptchaHelper
import app.home.MmkvStore
import app.mode.currentRunMode
import app.store.AccountStore
import app.support.UserSession
import app.util3.ShopHeaderHelper
import app.device.telemetry.SimSettings
import app.vsim.setDataEnabled
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeleteAccountViewModel : AccountViewModel() {

    val phoneNumber = UserSession.nin
    val countryCode = UserSession.countryCode
    val action = "deleteAccount"

    val captchaTimer = Channel<Any>(Channel.BUFFERED)
    val captchaHelper = CaptchaHelper(viewModelScope)

    val captchaEvent = captchaHelper.flow

    val uiFlow = MutableStateFlow(PageUiState(UserSession.nin, "", false, false))

    val uiState = uiFlow.asStateFlow()

    // Resumes the captcha countdown if a code was requested less than a minute ago
    init {
        val current = System.currentTimeMillis()
        // The key joins action, phoneNumber and countryCode. With no stored entry, last is 0,
        // delta is far above 60 and no timer starts.
        val last = MmkvStore.getInstance().getLong("last_captcha${action}${phoneNumber+countryCode}", 0L)
        // Integer division truncates to whole seconds. A request made 15,500 ms ago gives delta 15
        // and a 45-second timer.
        val delta = ((current-last)/1000).toInt()
        // A negative delta, from a stored time later than now, is skipped. A delta of exactly 60
        // sets a timer of 0.
        if(delta in 0..60) {
            captchaHelper.setTimer(60L - delta)
        }
    }

    /**
     * Settles the vSIM state, then clears the stored account data and the session.
     */
    suspend fun awaitSimStatus() {
        // In run mode 2 the vSIM property is never read. Status values other than the two listed
        // do nothing.
        if (currentRunMode() != 2) {
            when(SimSettings.getSystemProperty("sys.skyroam.vsim.status")) {
                "STARTTING"->setDataEnabled(false)
                "USING_NORMAL"->
                    ShopHeaderHelper.getInstance()
            }
        }
        AccountStore.clear()
        UserSession.clearSession()
    }
}
