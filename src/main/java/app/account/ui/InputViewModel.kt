package app.account.ui

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.account2.AccountViewModel
import app.lambdas.SuspendBlock
import app.transition.AnimationSpecs
import app.support.UserSession
import androidx.compose.animation.ContentTransform as h0_2
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class InputViewModel : AccountViewModel() {

    @JvmField
    val state = mutableStateOf<AuthEvent>(AuthEvent.Idle)

    /** The current step, under the name the login sheet reads it by. */
    val screen get() = state
    var animation: h0_2 = AnimationSpecs.standard

    var code by mutableStateOf("")
    // The plain setter stands under another JVM name: setPhone(String) trims the input first.
    @set:JvmName("assignPhone")
    var phone by mutableStateOf("")
    val errorText = mutableStateOf("")
    val message = mutableStateOf(false)
    val captchaText = mutableStateOf("")
    val enabled = mutableStateOf(true)
    val busy = mutableStateOf(false)

    fun currentCode(): String = code

    fun currentPhone(): String = phone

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
    fun setPhone(rawPhone: String){
        // Whitespace is stripped before the 13-character cap, so spaces never count: "0912 345 678
        // 901 2" becomes 14 digits and is cut to "0912345678901".
        var truncated: String = Pattern.compile("\\s+").matcher(rawPhone).replaceAll("")

        val maxLength = 13
        if (truncated.length > maxLength) {
            truncated = truncated.subSequence(0, 13).toString()
        }

        phone = truncated
    }

    fun setBusy(isBusy: Boolean){
        busy.value = isBusy
    }

    // The same form fields under the names the navigator, the sheet and the content lambdas use:
    // phone is the account, code the country code, captchaText the SMS code typed in and message
    // whether the user agreed to the terms.

    val screenState get() = state

    val captcha get() = captchaText

    val messageFlow get() = captchaText

    val passwordMatchedFlow get() = message

    fun getPasswordInput(): String = phone

    fun getConfirmPasswordInput(): String = code

    fun getPhoneNumber(): String = phone

    fun phoneNumber(): String = phone

    /** Whether the user agreed to the terms (the sign-up form's check row). */
    val checkedState get() = message

    fun getAreaCode(): String = code

    fun account(): String = phone

    fun countryCode(): String = code

    fun setLoading(loading: Boolean) = setBusy(loading)

    /** The password typed on the password sign-in step. */
    val password = mutableStateOf("")

    val loginPassword get() = password

    fun onLoginPasswordChange(value: String) {
        password.value = value
    }

    fun selectedCountry(): String = code

    /** Whether the leave-sign-in confirmation dialog shows. */
    val showConfirmDialog = mutableStateOf(false)

    /** The selected country code, as the sign-in forms read it. */
    val cc: String
        get() = code

    /** The selected country code, as the login content reads it. */
    val countryCode: String
        get() = code

    /** Back on the first step asks before leaving (the confirmation dialog), unless it shows already. */
    val backHandlerEnabled = derivedStateOf { !showConfirmDialog.value }

    /** Back: the first step asks before leaving; any later step returns to the first. */
    fun onBack() {
        if (state.value is EmailAuthEvent) {
            showConfirmDialog.value = true
        } else {
            updateState(AuthEvent.Idle)
        }
    }

    fun onPhoneChange(value: String) = setPhone(value)

    fun setActive(active: Boolean) {
        enabled.value = active
    }

    companion object {
        /** updateState with the standard transition, in the static form the navigator calls. */
        @JvmStatic
        fun updateStateDefault(viewModel: InputViewModel, newState: AuthEvent) {
            viewModel.updateState(newState)
        }
    }
}

/**
 * The transition of the login sheet's current step (InputViewModel.animation), read through the
 * activity's lazy view model: the sheet's AnimatedContent takes it as its transitionSpec
 * (editor.ime.ActionInvoker kind 7, built by LoginScreenContent3).
 */
val Lazy<InputViewModel>.currentStep: h0_2
    get() = value.animation
