package app.coroutine3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * AuthScreens' composables in their compiled form (composer, changed and defaults passed by the
 * caller), for the compiled-form bodies of the sign-in forms (SignUpContent, CodeInputContent) that
 * call them so: Kotlin hides a composable's compiled form, so each goes through the Java forwarders
 * of sl.e_2.
 */

/** PhoneNumberField in its compiled form (the color packed in a Long). */
fun AuthScreens.PhoneNumberField(
    modifier: Modifier,
    phone: String,
    cc: String,
    containerColor: Long,
    requestFocus: Boolean,
    placeholder: String,
    onPhoneChange: (String) -> Unit,
    onCcClick: () -> Unit,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = sl.e_2.t(
    modifier, phone, cc, containerColor, requestFocus, placeholder, onPhoneChange, onCcClick, keyboardOptions,
    keyboardActions, composer, changed, defaults,
)

/** The terms check row (AgreementCheckbox) under the name the sign-up form calls it by. */
fun AuthScreens.ToggleRow(checked: Boolean, onCheckClick: () -> Unit, composer: Composer, changed: Int) =
    sl.e_2.n(checked, onCheckClick, composer, changed)

/** The SMS code field (AuthScreens.CaptchaField) as the code step's body calls it. */
object CodeInputFields {

    @JvmStatic
    fun codeInputField(
        captcha: String,
        textColor: Long,
        autoFocus: Boolean,
        variant: Int,
        onCaptchaChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = sl.e_2.a(captcha, textColor, autoFocus, variant, onCaptchaChange, composer, changed, defaults)
}
