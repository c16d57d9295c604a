package app.ui.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.coroutine3.AuthScreens
import app.recharge.ui.RechargeViewModel
import app.util3.BackNavigationHandler
import app.util3.BalanceTransferContent
import app.util3.RechargeSuccessContent

/*
 * The composables that ComposeLambda's compiled-form page bodies call, under the names and in the
 * form they call them: with the composer, the changed flags and, where given, the defaults mask
 * last. Each runs its composable in the caller's composition.
 */

/**
 * Runs [content] in the composition of [composer], as a composable lambda does. The caller's
 * changed flags describe its own arguments, not the lambda's, so the lambda always runs.
 */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/** app/util3/BalanceComposablesKt.kt's back handler under the name the reset-password steps call. */
object ResetStepParts {

    /** BackNavigationHandler(enabled, onBack): a back press runs [onBack] while [enabled]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Header(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) { BackNavigationHandler(if (defaults and 1 != 0) true else enabled, onBack) }
}

/** The transfer page's steps (app/util3/BalanceTransferUi.kt) under the names ComposeLambda kind 2 calls. */
object TransferSteps {

    /** The amount form: [onContinue] checks and sends, [onChannels] opens the channel list. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TransferForm(viewModel: RechargeViewModel, onContinue: () -> Unit, onChannels: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { BalanceTransferContent(viewModel, onContinue, onChannels) }

    /** The sent transfer with its formatted [amount]; [onDone] closes the page. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TransferResult(viewModel: RechargeViewModel, amount: String, onDone: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { RechargeSuccessContent(viewModel, amount, onDone) }
}

/** The phone step of a password reset: AuthScreens.PhoneInputForm. */
@Suppress("UNUSED_PARAMETER")
fun AuthScreens.PhoneStep(
    showBack: Boolean,
    cc: String,
    phone: String,
    enabled: Boolean,
    onPhoneChange: (Any?) -> Unit,
    onDone: () -> Unit,
    onCcClick: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) { PhoneInputForm(showBack, cc, phone, enabled, { onPhoneChange(it) }, onDone, onCcClick) }

/** The change-password step: AuthScreens.PasswordChangeForm. */
@Suppress("UNUSED_PARAMETER")
fun AuthScreens.ChangePasswordStep(
    oldPassword: String,
    onOldPasswordChange: (Any?) -> Unit,
    newPassword1: String,
    onNewPassword1Change: (Any?) -> Unit,
    newPassword2: String,
    onNewPassword2Change: (Any?) -> Unit,
    enabled: Boolean,
    onDone: () -> Unit,
    onForgetPasswordClick: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    PasswordChangeForm(
        oldPassword, { onOldPasswordChange(it) }, newPassword1, { onNewPassword1Change(it) }, newPassword2,
        { onNewPassword2Change(it) }, enabled, onDone, onForgetPasswordClick,
    )
}

/** The SMS code step: AuthScreens.PhoneCaptchaForm. */
@Suppress("UNUSED_PARAMETER")
fun AuthScreens.VerifyCodeStep(
    showBack: Boolean,
    cc: String,
    phone: String,
    captcha: String,
    countdown: Int,
    enabled: Boolean,
    onCaptchaChange: (Any?) -> Unit,
    onDone: () -> Unit,
    onResendClick: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    PhoneCaptchaForm(showBack, cc, phone, captcha, countdown, enabled, { onCaptchaChange(it) }, onDone, onResendClick)
}

/** The new-password step: AuthScreens.SetPasswordForm. */
@Suppress("UNUSED_PARAMETER")
fun AuthScreens.NewPasswordStep(
    password: String,
    onPasswordChange: (Any?) -> Unit,
    confirmPassword: String,
    onConfirmPasswordChange: (Any?) -> Unit,
    enabled: Boolean,
    onDone: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    SetPasswordForm(password, { onPasswordChange(it) }, confirmPassword, { onConfirmPasswordChange(it) }, enabled, onDone)
}
