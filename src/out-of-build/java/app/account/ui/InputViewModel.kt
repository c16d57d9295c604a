package app.account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.lambdas.SuspendBlock
import app.transition.AnimationSpecs
import app.support.UserSession
import androidx.compose.animation.ContentTransform as h0_2
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class InputViewModel : AccountViewModel() {

    val state = mutableStateOf<AuthEvent>(AuthEvent.Idle)

    /** The current step, under the name the login sheet reads it by. */
    val screen get() = state
    var animation: h0_2 = AnimationSpecs.standard

    val code = mutableStateOf("")
    val phone = mutableStateOf("")
    val errorText = mutableStateOf("")
    val message = mutableStateOf(false)
    val captchaText = mutableStateOf("")
    val enabled = mutableStateOf(true)
    val busy = mutableStateOf(false)

    fun currentCode(): String = code.value

    fun currentPhone(): String = phone.value

    fun updateState(newState: AuthEvent, anim: h0_2 = AnimationSpecs.standard) {
        // While logged in, the anim argument is ignored and the instant spec is used. animation is
        // set before state, so a recomposition triggered by the state change already sees the
        // matching spec.
        animation = if (UserSession.isLoggedIn()) {
            AnimationSpecs.instant
        } else {
            anim
        }
        state.value = newState
    }


init {
    // Launched in viewModelScope, so the block is cancelled when this view model is cleared.
    viewModelScope.launch(block = SuspendBlock(this, null, 26))
}
    fun setPhone(str: String){
        // Whitespace is stripped before the 13-character cap, so spaces never count: "0912 345 678
        // 901 2" becomes 14 digits and is cut to "0912345678901".
        var truncated: String = Pattern.compile("\\s+").matcher(str).replaceAll("")

        val maxLength = 13
        if (truncated.length > maxLength) {
            truncated = truncated.subSequence(0, 13).toString()
        }

        phone.value = truncated
    }

    fun setBusy(b: Boolean){
        busy.value = b
    }

    // The same form fields under the names the navigator, the sheet and the content lambdas use:
    // phone is the account, code the country code, captchaText the SMS code typed in and message
    // whether the user agreed to the terms.

    val screenState get() = state

    val captcha get() = captchaText

    val messageFlow get() = captchaText

    val passwordMatchedFlow get() = message

    fun getPasswordInput(): String = phone.value

    fun getConfirmPasswordInput(): String = code.value

    fun getPhoneNumber(): String = phone.value

    fun getAreaCode(): String = code.value

    fun account(): String = phone.value

    fun countryCode(): String = code.value

    fun setLoading(b: Boolean) = setBusy(b)

    /** The password typed on the password sign-in step. */
    val password = mutableStateOf("")

    val loginPassword get() = password

    fun onLoginPasswordChange(value: String) {
        password.value = value
    }

    fun selectedCountry(): String = code.value

    /** Whether the leave-sign-in confirmation dialog shows. */
    val showConfirmDialog = mutableStateOf(false)

    fun setActive(b: Boolean) {
        enabled.value = b
    }

    companion object {
        /** updateState with the standard transition, in the static form the navigator calls. */
        @JvmStatic
        fun updateStateDefault(viewModel: InputViewModel, newState: AuthEvent) {
            viewModel.updateState(newState)
        }
    }
}
