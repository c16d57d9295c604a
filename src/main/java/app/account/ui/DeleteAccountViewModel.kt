package app.account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account.AccountCall
import app.account2.AccountViewModel
import app.countdown.CaptchaHelper
import app.home.MmkvStore
import app.mode.currentRunMode
import app.store.AccountStore
import app.support.UserSession
import app.util3.ShopHeaderHelper
import app.device.telemetry.SimSettings
import app.vsim.setDataEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class DeleteAccountViewModel : AccountViewModel() {

    val phoneNumber = UserSession.phone
    val countryCode = UserSession.countryCode
    val action = "deleteAccount"

    val captchaTimer = Channel<Any>(Channel.BUFFERED)
    val captchaHelper = CaptchaHelper(viewModelScope)

    val captchaEvent = captchaHelper.flow

    val uiFlow = MutableStateFlow(PageUiState(UserSession.phone, "", false, false))

    val uiState = uiFlow.asStateFlow()

    /** The form as the deletion screen draws it: a snapshot state, so each change recomposes. */
    val formState = mutableStateOf(uiFlow.value)

    private fun updateForm(state: PageUiState) {
        uiFlow.value = state
        formState.value = state
    }

    fun onInputPhone(phone: String) {
        updateForm(formState.value.copy(phone = phone))
    }

    /** Keeps the digits of the code, at most four; a complete code enables the confirm button. */
    fun onInputVerificationCode(code: String) {
        val digits = code.filter { it.isDigit() }.take(4)
        updateForm(formState.value.copy(captcha = digits, confirmBtnEnable = digits.length == 4))
    }

    /**
     * Deletes the account with the phone and the SMS code, settles the vSIM and clears the stored
     * account; [onSuccess] runs on the main thread once all of it went through.
     */
    fun confirmDeletion(onSuccess: () -> Unit) {
        val state = formState.value
        launchSignIn({
            updateForm(formState.value.copy(showLoading = true))
            try {
                AccountCall(0, state.phone, state.captcha.orEmpty()).call()
                awaitSimStatus()
                withContext(Dispatchers.Main) { onSuccess() }
            } finally {
                updateForm(formState.value.copy(showLoading = false))
            }
        }, true)
    }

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
                    ShopHeaderHelper.finishAll()
            }
        }
        AccountStore.clear()
        UserSession.clearSession()
    }
}
