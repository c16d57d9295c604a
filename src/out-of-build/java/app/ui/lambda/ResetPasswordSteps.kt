package app.ui.lambda

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.account.ui.DefaultAuthRoute
import app.account.ui.ForgetPasswordRoute
import app.account.ui.LoginRoute
import app.account.ui.RegisterRoute
import app.account.ui.ResetPasswordActionHandler
import app.account.ui.ResetPasswordInputHandler
import app.coroutine3.AuthScreens
import app.overlay.OverlayTask
import app.runtime.changes.DeferredAction
import app.util3.BalanceComposablesKt
import app.recharge.ui.AmountState
import app.recharge.ui.RechargeState
import app.recharge.ui.TransferConfirmAction
import app.recharge.ui.TransferState
import app.util3.BalanceTransferContent
import app.util3.PriceFormatter
import app.util3.RechargeSuccessContent
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.account.ResetPasswordActivity
import kotlinx.coroutines.delay

/**
 * The animated contents of the screens that build this group (the other kinds stand in
 * ComposeLambdaUnreached): [kind] 2 draws the balance transfer step the view model holds, 3 the
 * step of the reset-password route. The content is a composable lambda, run with the composer
 * that the animation passes.
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    private val content: @Composable (Any?) -> Unit = { state ->
        when (kind) {
            2 -> TransferStep(target as BalanceTransferActivity, state as RechargeState?)
            else -> ResetPasswordStep(target as ResetPasswordActivity, state)
        }
    }

    override fun invoke(scope: Any?, route: Any?, composer: Any?, changed: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Unit>).invoke(route, composer as Composer, 0)
        return Unit
    }
}

/**
 * The transfer page's step: the amount form (continue checks and sends, the second action opens the
 * channel list), or the sent transfer with its amount in the configured currency (done closes the
 * page); any other state draws nothing.
 */
@Composable
private fun TransferStep(activity: BalanceTransferActivity, state: RechargeState?) {
    val viewModel = activity.viewModel
    when (state) {
        is AmountState -> {
            val onContinue = remember(activity) { TransferConfirmAction(activity, 0) }
            val onChannels = remember(activity) { TransferConfirmAction(activity, 1) }
            BalanceTransferContent(viewModel, { onContinue.invoke() }, { onChannels.invoke() })
        }
        is TransferState -> {
            // A null config passes a null currency and an unparseable amount passes null; a null
            // from the formatter shows an empty string.
            val formattedAmount = PriceFormatter.formatAmount(
                viewModel.rechargeConfig?.currency,
                state.amount.toBigDecimalOrNull()
            ) ?: ""
            val onDone = remember(activity) { TransferConfirmAction(activity, 2) }
            RechargeSuccessContent(viewModel, formattedAmount) { onDone.invoke() }
        }
        else -> {}
    }
}

/** Seconds before another code may be requested. */
private const val RESEND_SECONDS = 60

@Composable
private fun ResetPasswordStep(activity: ResetPasswordActivity, route: Any?) {
    when (route) {
        is DefaultAuthRoute -> {
            val viewModel = activity.viewModel()
            val phone = viewModel.phone
            // The number must have 9 to 13 characters and match Patterns.PHONE.
            val phoneValid = remember(phone) {
                phone.length in 9 until 14 && Patterns.PHONE.matcher(phone).matches()
            }
            AuthScreens.PhoneStep(
                false,
                viewModel.areaCode,
                phone,
                phoneValid,
                remember(viewModel) { viewModel::onPhoneChange },
                remember(activity) { ResetPasswordActionHandler(4, activity) },
                remember(activity) { ResetPasswordActionHandler(1, activity) },
            )
        }
        is RegisterRoute -> {
            val pw1 = remember { mutableStateOf("") }
            val pw2 = remember { mutableStateOf("") }
            val pw3 = remember { mutableStateOf("") }
            // Valid when the last two fields match and both checked fields have 6 to 12
            // characters.
            val isValid = pw2.value == pw3.value && pw1.value.length in 6 until 13 && pw2.value.length in 6 until 13
            AuthScreens.ChangePasswordStep(
                pw1.value,
                remember(activity) { ResetPasswordInputHandler(2, activity, pw1) },
                pw2.value,
                remember(activity) { ResetPasswordInputHandler(3, activity, pw2) },
                pw3.value,
                remember(activity) { ResetPasswordInputHandler(4, activity, pw3) },
                isValid,
                remember(activity) { OverlayTask(activity, pw1, pw2, 11) as () -> Unit },
                remember(activity) { ResetPasswordActionHandler(2, activity) },
            )
        }
        is ForgetPasswordRoute -> {
            // The back control is shown for two sources here, but for only one on the login route.
            val showBack = activity.source == "rtbo" || activity.source == "rtbcnpi"
            BalanceComposablesKt.Header(showBack, remember(activity) { ResetPasswordActionHandler(3, activity) })
            val verifyStatus = activity.getCodeViewModel().state.collectAsState()
            val canContinue by remember { derivedStateOf { DeferredAction(15, activity, verifyStatus).invoke() as Boolean } }
            var secondsLeft by remember { mutableIntStateOf(RESEND_SECONDS) }
            val codeSent = activity.codeSent.value
            // Each sent code starts the resend countdown again, one second at a time.
            LaunchedEffect(activity, route, codeSent) {
                if (codeSent) {
                    secondsLeft = RESEND_SECONDS
                    while (secondsLeft > 0) {
                        delay(1000L)
                        secondsLeft--
                    }
                }
            }
            val viewModel = activity.viewModel()
            AuthScreens.VerifyCodeStep(
                false,
                viewModel.areaCode,
                viewModel.phone,
                activity.verifyMessage.value,
                secondsLeft,
                canContinue,
                // The typed code is the captcha that the reset request sends.
                { code: Any? -> activity.formViewModel().captcha.value = code as String },
                // A new code may be asked for once the countdown is over.
                { if (secondsLeft == 0) ResetPasswordActionHandler(2, activity).invoke() },
                // With a complete code the screen moves on to the new password.
                { if (canContinue) viewModel.navigate(LoginRoute()) },
            )
        }
        is LoginRoute -> {
            val showBack = activity.source == "rtbo"
            BalanceComposablesKt.Header(showBack, remember(activity) { ResetPasswordActionHandler(0, activity) })
            val pw1 = remember { mutableStateOf("") }
            val pw2 = remember { mutableStateOf("") }
            // Valid when both fields match and have 6 to 12 characters.
            val isValid = pw1.value == pw2.value && pw1.value.length in 6 until 13
            AuthScreens.NewPasswordStep(
                pw1.value,
                remember(activity) { ResetPasswordInputHandler(0, activity, pw1) },
                pw2.value,
                remember(activity) { ResetPasswordInputHandler(1, activity, pw2) },
                isValid,
                // Confirm receives only the first field; isValid already requires both to match.
                remember(activity) { { DeferredAction(14, activity, pw1).invoke(); Unit } },
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
