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




}
