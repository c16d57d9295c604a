package app.account.ui

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.account2.AccountViewModel
import app.support.UserSession
import java.util.regex.Pattern

class LoginUiModel : AccountViewModel() {

    /**
     * Initial values are read from the session once, at construction.
     */
    val emailInput = mutableStateOf(UserSession.instance.firstName)
    val passwordInput = mutableStateOf(UserSession.instance.middleName)
    val confirmPasswordInput = mutableStateOf(UserSession.instance.lastName)
    val messageFlow = mutableStateOf(UserSession.instance.sex)
    val inputWithType = mutableStateOf(UserSession.instance.account)
    val firstName = mutableStateOf(UserSession.instance.nin)

    // Calculated state
    val hasPassword = derivedStateOf {
        // Recomputed when firstName changes. countryCode is not snapshot state, so changes to it
        // are not tracked.
        isFirstNameValid()
    }

    val pendingResult = MutableLiveData<Any>()

    /** The gender choice (true: male), under the name the gender picker sets it by. */
    val captchaVisible get() = messageFlow

    companion object {
        // Strips symbol characters (such as emoji) and keeps at most 30 characters
        @JvmStatic
        fun sanitizeText(text: String): String {
            // \p{So} matches "other symbol" characters, so "hi😀 there" becomes "hi there".
            var sanitized = Pattern.compile("\\p{So}+", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("")
            if (sanitized.length > 30) {
                sanitized = sanitized.substring(0 until 30)
            }
            return sanitized
        }
    }

    /**
     * The length must be exactly 20 for "+233" and exactly 11 otherwise.
     */
    fun isFirstNameValid(): Boolean = firstName.value.length == (if (UserSession.instance.countryCode == "+233") 20 else 11)





    // The NIN form's fields under the names the authentication screen and the submit action read:
    // emailInput holds the first name, passwordInput the middle name, confirmPasswordInput the
    // last name, messageFlow the gender, inputWithType the phone and firstName the NIN.
    val middleName get() = passwordInput
    val lastName get() = confirmPasswordInput
    val gender get() = messageFlow
    val phone get() = inputWithType
    val nin get() = firstName
    @JvmField val firstInputState = emailInput
    @JvmField val secondInputState = confirmPasswordInput
    @JvmField val optionState = messageFlow

    /** Whether the form may be submitted (SubmitAction kind 0). */
    @JvmField val submitEnabledState = derivedStateOf { SubmitAction(this, 0).invoke() as Boolean }
    val submitEnabled get() = submitEnabledState

    fun isAccountLengthValid(): Boolean = isFirstNameValid()

    fun setFN(value: String) {
        emailInput.value = sanitizeText(value)
    }

    fun setMN(value: String) {
        passwordInput.value = sanitizeText(value)
    }

    fun setLN(value: String) {
        confirmPasswordInput.value = sanitizeText(value)
    }

    fun setNIN(value: String) {
        firstName.value = value
    }

    /** Submits the form when online and enabled, else shows the no-internet toast (kind 1). */
    fun submit() {
        SubmitAction(this, 1).invoke()
    }

    fun launchBlock(block: suspend () -> Unit, showLoading: Boolean) = launchSignIn(block, showLoading)
}
