package app.ui.lambda

import android.util.Patterns
import androidx.fragment.app.d0_2
import app.coroutine3.AuthScreens
import callbacks.StaticAction
import com.welnorix.balance.recharge.BalanceRechargeActivity
import com.welnorix.balance.transfer.BalanceTransferActivity
import com.welnorix.geniex.account.ResetPasswordActivity
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import effects.CountdownEffect
import handlers.CodeInputHandler
import java.math.BigDecimal
import m1.l_2
import m1.q
import androidx.compose.runtime.State as r2_2
import androidx.compose.runtime.MutableState as w0_2
import androidx.compose.runtime.Composer
import m1.r
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.runtime.changes.y0_2
import app.balance2.IdleRechargeState
import app.balance2.RechargeActionFunction
import app.balance2.RechargeActivityAction
import app.balance2.RechargeState
import app.balance2.RechargeStatusState
import rechargeform.RechargeForm
import app.recharge.RechargeComponents
import app.account.ui.DefaultAuthRoute
import app.account.ui.ForgetPasswordRoute
import app.account.ui.LoginRoute
import app.account.ui.ResetPasswordActions as RecoveryRoute
import app.account.ui.RegisterRoute
import app.account.ui.ResetPasswordActionHandler
import app.account.ui.SkuDetailViewModel as ResetPasswordActions
import app.account.ui.ResetPasswordInputHandler
import app.support.UserSession
import app.overlay.OverlayTask
import app.recharge.ui.TransferConfirmAction
import app.recharge.ui.AmountState as TransferFormState
import app.recharge.ui.TransferState as TransferResultState
import app.recharge.ui.RechargeState as TransferState
import app.ui.lambda.ResetStepParts as BalanceComposablesKt
import app.ui.lambda.TransferSteps as BalanceTransferUi
import app.util3.BannerHelper
import app.util3.PriceFormatter

/**
 * The animated contents of the pages that build this group (kinds 1 to 3 of ComposeLambdaUnreached,
 * its other kinds are not built): [kind] 1 the top-up page's state, 2 the balance transfer step,
 * 3 the step of the reset-password route; [target] is the page's activity. Invoked by
 * AnimatedContent with (scope, state, composer, changed).
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?
    ): Any? {
        // Every stored-value slot below compares against this object by identity, and `===` with
        // it means nothing is stored yet, so the value is built and stored then.
        val empty = l_2.a

        // The cast of `target` (and of the arguments) must match the branch chosen by `kind`, or a
        // ClassCastException is thrown before any work is done.
        when (kind) {

            // BalanceRechargeActivity animated content
            1 -> {
                val activity = target as BalanceRechargeActivity
                val state = arg2 as RechargeState
                val composer = arg3 as q

                // Each state opens its own group key and closes it with `p(false)`, and the
                // unknown-state branch closes its group before throwing so the pairs stay
                // balanced.
                if (state is IdleRechargeState) {
                    composer.startReplaceGroup(2104000167)

                    // Total of the entered amount and the extra amount
                    var totalAmount = composer.rememberedValue()
                    // The total is built only while the slot is empty, and a blank or non-numeric
                    // amount counts as zero, so "10" plus "abc" gives "10" and "10" plus "2.5"
                    // gives "12.5".
                    if (totalAmount === empty) {
                        val amount = activity.viewModel.amount().toBigDecimalOrNull()
                            ?: BigDecimal.ZERO
                        val extraAmount = (activity.viewModel.extraAmount.value as String)
                            .toBigDecimalOrNull() ?: BigDecimal.ZERO
                        totalAmount = amount.add(extraAmount).toString()
                        composer.updateRememberedValue(totalAmount)
                    }
                    val total = totalAmount as String

                    // Pay types below their threshold are disabled and listed after the enabled ones
                    val changed = composer.changed(activity.viewModel.payTypes.value as List<*>)
                    var sortedPayTypes = composer.rememberedValue()
                    // The list is rebuilt when the `f` check on the current pay types reports a
                    // change, or on the first pass.
                    if (changed || sortedPayTypes === empty) {
                        val amount = activity.viewModel.amount().toBigDecimalOrNull()
                            ?: BigDecimal.ZERO
                        val rawList = activity.viewModel.payTypes.value as List<PayTypeResponseItem>

                        rawList.forEach { payType ->
                            val threshold = payType.paymentThreshold ?: BigDecimal.ZERO
                            // This writes `disable` onto the view model's own items, and a null
                            // threshold counts as zero, so with amount 5 a threshold of 10
                            // disables the item while a null threshold does not.
                            payType.disable = amount < threshold
                        }

                        val enabled = ArrayList<PayTypeResponseItem>()
                        val disabled = ArrayList<PayTypeResponseItem>()
                        // `disable` was set on every item just above, so each item lands in
                        // exactly one of the two lists, and both lists keep the original order.
                        rawList.forEach { payType ->
                            if (payType.disable == false) enabled.add(payType)
                        }
                        rawList.forEach { payType ->
                            if (payType.disable == true) disabled.add(payType)
                        }
                        // For items [A disabled, B enabled, C disabled] the result is [B, A, C].
                        sortedPayTypes = enabled + disabled
                        composer.updateRememberedValue(sortedPayTypes)
                    }
                    val payTypes = sortedPayTypes as List<PayTypeResponseItem>

                    val currency = activity.viewModel.currency.value as String
                    val amount = activity.viewModel.amount()
                    val extraAmount = activity.viewModel.extraAmount.value as String
                    val country = activity.viewModel.country.value as String

                    // Each callback that captures `activity` is rebuilt whenever the `h(activity)`
                    // check reports a change, so it never holds a stale activity.
                    val cb1 = composer.changedInstance(activity)
                    var rechargeAction = composer.rememberedValue()
                    if (cb1 || rechargeAction === empty) {
                        rechargeAction = RechargeActionFunction(activity, 3)
                        composer.updateRememberedValue(rechargeAction)
                    }

                    val promotionName = activity.viewModel.promotionName.value as String

                    val cb2 = composer.changedInstance(activity)
                    var onPinChange = composer.rememberedValue()
                    if (cb2 || onPinChange === empty) {
                        onPinChange = RechargeActionFunction(activity, 0)
                        composer.updateRememberedValue(onPinChange)
                    }

                    val cb3 = composer.changedInstance(activity)
                    var onAmountChange = composer.rememberedValue()
                    if (cb3 || onAmountChange === empty) {
                        onAmountChange = RechargeActionFunction(activity, 1)
                        composer.updateRememberedValue(onAmountChange)
                    }

                    RechargeForm.Content(
                        null,
                        currency,
                        amount,
                        extraAmount,
                        total,
                        payTypes,
                        country,
                        rechargeAction as (Any?) -> Unit,
                        promotionName,
                        onPinChange as (Any?) -> Unit,
                        onAmountChange as (Any?) -> Unit,
                        composer,
                        0
                    )

                    composer.endReplaceGroup()
                } else {
                    // Any state other than the idle and status states throws after its group is
                    // closed.
                    if (state !is RechargeStatusState) {
                        composer.startReplaceGroup(2146079724)
                        composer.endReplaceGroup()
                        throw d0_2()
                    }
                    composer.startReplaceGroup(2107131291)

                    val response = state.response
                    // A missing pay status is passed on as 3.
                    val status = response.payStatus ?: 3

                    val formattedAmount = PriceFormatter.formatAmountText(
                        activity.viewModel.currency.value as String,
                        activity.viewModel.amount()
                    )
                    val phone = UserSession.current.phone
                    // Missing recharge type and payment method are passed as empty strings rather
                    // than null.
                    val rechargeType = response.rechargeType ?: ""
                    val paymentMethod = response.paymentMethod ?: ""
                    val statusMessage = activity.viewModel.statusMessage.value

                    val cb1 = composer.changedInstance(activity)
                    var onRetry = composer.rememberedValue()
                    if (cb1 || onRetry === empty) {
                        onRetry = RechargeActivityAction(activity, 0)
                        composer.updateRememberedValue(onRetry)
                    }

                    val cb2 = composer.changedInstance(activity)
                    var onCallback = composer.rememberedValue()
                    if (cb2 || onCallback === empty) {
                        onCallback = RechargeActivityAction(activity, 1)
                        composer.updateRememberedValue(onCallback)
                    }

                    val cb3 = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (cb3 || onBack === empty) {
                        onBack = RechargeActivityAction(activity, 2)
                        composer.updateRememberedValue(onBack)
                    }

                    // `StaticAction` captures nothing from the activity, so it is created once and
                    // never rebuilt.
                    var onRecharge = composer.rememberedValue()
                    if (onRecharge === empty) {
                        onRecharge = StaticAction(14)
                        composer.updateRememberedValue(onRecharge)
                    }

                    RechargeComponents.StatusContent(
                        status,
                        formattedAmount,
                        phone,
                        rechargeType,
                        paymentMethod,
                        statusMessage,
                        onRetry as () -> Unit,
                        onCallback as () -> Unit,
                        onBack as () -> Unit,
                        onRecharge as () -> Unit,
                        composer,
                        805568512
                    )

                    composer.endReplaceGroup()
                }
                return Unit
            }

            // BalanceTransferActivity animated content
            2 -> {
                val activity = target as BalanceTransferActivity
                val state = arg2 as TransferState
                val composer = arg3 as q

                if (state is TransferFormState) {
                    composer.startReplaceGroup(1360283504)

                    val viewModel = activity.viewModel
                    val cb1 = composer.changedInstance(activity)
                    var onContinue = composer.rememberedValue()
                    if (cb1 || onContinue === empty) {
                        onContinue = TransferConfirmAction(activity, 0)
                        composer.updateRememberedValue(onContinue)
                    }

                    val cb2 = composer.changedInstance(activity)
                    var onReset = composer.rememberedValue()
                    if (cb2 || onReset === empty) {
                        onReset = TransferConfirmAction(activity, 1)
                        composer.updateRememberedValue(onReset)
                    }

                    BalanceTransferUi.TransferForm(
                        viewModel,
                        onContinue as () -> Unit,
                        onReset as () -> Unit,
                        composer,
                        48
                    )

                    composer.endReplaceGroup()
                } else if (state is TransferResultState) {
                    composer.startReplaceGroup(1363656986)

                    val viewModel = activity.viewModel
                    val config = activity.viewModel.rechargeConfig
                    // A null config passes a null currency and an unparseable amount passes null,
                    // and if the formatter returns null the screen gets an empty string.
                    val formattedAmount = PriceFormatter.formatAmount(
                        config?.currency,
                        state.amount.toBigDecimalOrNull()
                    ) ?: ""

                    val cb = composer.changedInstance(activity)
                    var onDone = composer.rememberedValue()
                    if (cb || onDone === empty) {
                        onDone = TransferConfirmAction(activity, 2)
                        composer.updateRememberedValue(onDone)
                    }

                    BalanceTransferUi.TransferResult(
                        viewModel,
                        formattedAmount,
                        onDone as () -> Unit,
                        composer,
                        0
                    )

                    composer.endReplaceGroup()
                } else {
                    // Any other transfer state opens and closes an empty group and draws nothing.
                    composer.startReplaceGroup(1364163960)
                    composer.endReplaceGroup()
                }
                return Unit
            }

            // ResetPasswordActivity animated content (kind 3)
            else -> {
                val activity = target as ResetPasswordActivity
                val uiState = arg2 as ResetPasswordActions
                val composer = arg3 as q
                // `arg4` must be an Int here, because its bits decide below whether the `uiState`
                // check runs.
                val flags = arg4 as Int

                if (uiState is DefaultAuthRoute) {
                    composer.startReplaceGroup(503788521)

                    val changed = composer.changed(activity.viewModel().phone())
                    var phoneValid = composer.rememberedValue()
                    if (changed || phoneValid === empty) {
                        val phone = activity.viewModel().phone()
                        // The number must have 9 to 13 characters and also match `Patterns.PHONE`,
                        // so a valid 10-digit number passes while 8 digits or 14 digits fail.
                        phoneValid = phone.length in 9 until 14 && Patterns.PHONE.matcher(phone).matches()
                        composer.updateRememberedValue(phoneValid)
                    }
                    val isPhoneValid = phoneValid as Boolean

                    val countryCode = activity.viewModel().countryCode()
                    val phone = activity.viewModel().phone()
                    val vm1 = activity.viewModel()

                    val cb1 = composer.changedInstance(vm1)
                    var onPhoneNumberChange = composer.rememberedValue()
                    if (cb1 || onPhoneNumberChange === empty) {
                        // This bound reference is keyed on `vm1` rather than on the activity, so
                        // it is rebuilt when the view model instance changes.
                        onPhoneNumberChange = vm1::onPhoneChange
                        composer.updateRememberedValue(onPhoneNumberChange)
                    }

                    val cb2 = composer.changedInstance(activity)
                    var onCountryClick = composer.rememberedValue()
                    if (cb2 || onCountryClick === empty) {
                        onCountryClick = ResetPasswordActionHandler(4, activity)
                        composer.updateRememberedValue(onCountryClick)
                    }

                    val cb3 = composer.changedInstance(activity)
                    var onLoginClick = composer.rememberedValue()
                    if (cb3 || onLoginClick === empty) {
                        onLoginClick = ResetPasswordActionHandler(1, activity)
                        composer.updateRememberedValue(onLoginClick)
                    }

                    AuthScreens.PhoneStep(
                        false,
                        countryCode,
                        phone,
                        isPhoneValid,
                        onPhoneNumberChange as (Any?) -> Unit,
                        onCountryClick as () -> Unit,
                        onLoginClick as () -> Unit,
                        composer,
                        6
                    )

                    composer.endReplaceGroup()
                } else if (uiState is RegisterRoute) {
                    composer.startReplaceGroup(504567799)

                    // The three fields each start as an empty string, and the slots are created
                    // only once, so typed text survives later passes.
                    var saved1 = composer.rememberedValue()
                    if (saved1 === empty) {
                        saved1 = r.u("")
                        composer.updateRememberedValue(saved1)
                    }
                    val pw1 = saved1 as w0_2<String>

                    var saved2 = composer.rememberedValue()
                    if (saved2 === empty) {
                        saved2 = r.u("")
                        composer.updateRememberedValue(saved2)
                    }
                    val pw2 = saved2 as w0_2<String>

                    var saved3 = composer.rememberedValue()
                    if (saved3 === empty) {
                        saved3 = r.u("")
                        composer.updateRememberedValue(saved3)
                    }
                    val pw3 = saved3 as w0_2<String>

                    val value1 = pw1.value
                    val value2 = pw2.value
                    val value3 = pw3.value
                    val changed = composer.changed(value1) or composer.changed(value2)
                    val changedAll = composer.changed(value3) or changed

                    // Valid when the last two fields match and both checked fields have 6 to 12 characters
                    var confirmMatch = composer.rememberedValue()
                    if (changedAll || confirmMatch === empty) {
                        // The third field's length is not checked on its own, but it must equal
                        // the second, so it also ends up with 6 to 12 characters.
                        confirmMatch = pw2.value == pw3.value &&
                            pw1.value.length in 6 until 13 &&
                            pw2.value.length in 6 until 13
                        composer.updateRememberedValue(confirmMatch)
                    }
                    val isValid = confirmMatch as Boolean

                    val password = pw1.value
                    val cb1 = composer.changedInstance(activity)
                    var onCodeChange = composer.rememberedValue()
                    if (cb1 || onCodeChange === empty) {
                        onCodeChange = ResetPasswordInputHandler(2, activity, pw1)
                        composer.updateRememberedValue(onCodeChange)
                    }

                    val newPassword = pw2.value
                    val cb2 = composer.changedInstance(activity)
                    var onPasswordChange = composer.rememberedValue()
                    if (cb2 || onPasswordChange === empty) {
                        onPasswordChange = ResetPasswordInputHandler(3, activity, pw2)
                        composer.updateRememberedValue(onPasswordChange)
                    }

                    val confirmPassword = pw3.value
                    val cb3 = composer.changedInstance(activity)
                    var onConfirmChange = composer.rememberedValue()
                    if (cb3 || onConfirmChange === empty) {
                        onConfirmChange = ResetPasswordInputHandler(4, activity, pw3)
                        composer.updateRememberedValue(onConfirmChange)
                    }

                    val cb4 = composer.changedInstance(activity)
                    var onSubmit = composer.rememberedValue()
                    if (cb4 || onSubmit === empty) {
                        // Submit receives only the first two fields, and the third matters only
                        // through `isValid`.
                        onSubmit = OverlayTask(activity, pw1, pw2, 11)
                        composer.updateRememberedValue(onSubmit)
                    }

                    val cb5 = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (cb5 || onBack === empty) {
                        onBack = ResetPasswordActionHandler(2, activity)
                        composer.updateRememberedValue(onBack)
                    }

                    AuthScreens.ChangePasswordStep(
                        password,
                        onCodeChange as (Any?) -> Unit,
                        newPassword,
                        onPasswordChange as (Any?) -> Unit,
                        confirmPassword,
                        onConfirmChange as (Any?) -> Unit,
                        isValid,
                        onSubmit as () -> Unit,
                        onBack as () -> Unit,
                        composer,
                        0
                    )

                    composer.endReplaceGroup()
                } else if (uiState is ForgetPasswordRoute) {
                    composer.startReplaceGroup(506621673)

                    // The back control is shown for two source values here, but for only one of
                    // them in the login route.
                    val showBack = activity.source == "rtbo" || activity.source == "rtbcnpi"

                    val cb1 = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (cb1 || onBack === empty) {
                        onBack = ResetPasswordActionHandler(3, activity)
                        composer.updateRememberedValue(onBack)
                    }

                    BalanceComposablesKt.Header(showBack, onBack as () -> Unit, composer, 0, 0)

                    val verifyStatus = BannerHelper.collectState(activity.resetViewModel().requestState, composer)
                    var savedCanResend = composer.rememberedValue()
                    if (savedCanResend === empty) {
                        savedCanResend = r.p(y0_2(15, activity, verifyStatus))
                        composer.updateRememberedValue(savedCanResend)
                    }
                    val canResend = savedCanResend as r2_2<Boolean>

                    var savedSeconds = composer.rememberedValue()
                    if (savedSeconds === empty) {
                        // The countdown value starts at 60 and is created once per slot.
                        savedSeconds = r.u(60)
                        composer.updateRememberedValue(savedSeconds)
                    }
                    val secondsLeft = savedSeconds as w0_2<Int>

                    val codeSent = activity.resendToggle.value as Boolean
                    val cb2 = composer.changedInstance(activity)
                    // Worked cases: with flags 0x50, `stateBits` is 0x60 (96), so the `uiState`
                    // check runs; with flags 0x20, the `(flags and 0x30) == 32` test alone forces
                    // a rebuild; with flags 0x30, neither holds.
                    val stateBits = (flags and 0x70) xor 0x30
                    // The countdown effect is rebuilt on an activity change or a state change as
                    // gated by `flags`, and it is created with the shared `secondsLeft` so the
                    // count is kept across rebuilds.
                    val effectChanged = cb2 or ((stateBits > 32 && composer.changed(uiState)) || (flags and 0x30) == 32)
                    var effect = composer.rememberedValue()
                    if (effectChanged || effect === empty) {
                        val countdown = CountdownEffect(activity, uiState, secondsLeft, null, 17)
                        composer.updateRememberedValue(countdown)
                        effect = countdown
                    }
                    r.g(codeSent, composer, effect as Function2<Any?, Any?, Any?>)

                    val countryCode = activity.viewModel().countryCode()
                    val phone = activity.viewModel().phone()
                    val verifyMessage = activity.viewModel().captcha.value as String
                    val canResendValue = canResend.value as Boolean
                    // The stored count is read as a Number and narrowed to Int before it is passed
                    // on.
                    val secondsValue = (secondsLeft.value as Number).toInt()

                    // The three callbacks below capture `uiState`, so they use the same flag-gated
                    // state check as the effect.
                    val cb3 = composer.changedInstance(activity) or ((stateBits > 32 && composer.changed(uiState)) || (flags and 0x30) == 32)
                    var onCodeChange = composer.rememberedValue()
                    if (cb3 || onCodeChange === empty) {
                        onCodeChange = CodeInputHandler(activity, uiState, canResend, 9)
                        composer.updateRememberedValue(onCodeChange)
                    }

                    val cb4 = composer.changedInstance(activity) or ((stateBits > 32 && composer.changed(uiState)) || (flags and 0x30) == 32)
                    var onResend = composer.rememberedValue()
                    if (cb4 || onResend === empty) {
                        onResend = RecoveryRoute(activity, uiState, 0)
                        composer.updateRememberedValue(onResend)
                    }

                    val cb5 = composer.changedInstance(activity) or ((stateBits > 32 && composer.changed(uiState)) || (flags and 0x30) == 32)
                    var onContinue = composer.rememberedValue()
                    if (cb5 || onContinue === empty) {
                        onContinue = RecoveryRoute(activity, uiState, 1)
                        composer.updateRememberedValue(onContinue)
                    }

                    AuthScreens.VerifyCodeStep(
                        false,
                        countryCode,
                        phone,
                        verifyMessage,
                        secondsValue,
                        canResendValue,
                        onCodeChange as (Any?) -> Unit,
                        onResend as () -> Unit,
                        onContinue as () -> Unit,
                        composer,
                        6
                    )

                    composer.endReplaceGroup()
                } else {
                    // Any state outside the four routes throws after its group is closed.
                    if (uiState !is LoginRoute) {
                        composer.startReplaceGroup(-1646311809)
                        composer.endReplaceGroup()
                        throw d0_2()
                    }
                    composer.startReplaceGroup(510070051)

                    val showBack = activity.source == "rtbo"

                    val cb1 = composer.changedInstance(activity)
                    var onBack = composer.rememberedValue()
                    if (cb1 || onBack === empty) {
                        onBack = ResetPasswordActionHandler(0, activity)
                        composer.updateRememberedValue(onBack)
                    }

                    BalanceComposablesKt.Header(showBack, onBack as () -> Unit, composer, 0, 0)

                    var saved1 = composer.rememberedValue()
                    if (saved1 === empty) {
                        saved1 = r.u("")
                        composer.updateRememberedValue(saved1)
                    }
                    val pw1 = saved1 as w0_2<String>

                    var saved2 = composer.rememberedValue()
                    if (saved2 === empty) {
                        saved2 = r.u("")
                        composer.updateRememberedValue(saved2)
                    }
                    val pw2 = saved2 as w0_2<String>

                    val value1 = pw1.value
                    val value2 = pw2.value
                    val changed = composer.changed(value1) or composer.changed(value2)

                    // Valid when both fields match and have 6 to 12 characters
                    var confirmMatch = composer.rememberedValue()
                    if (changed || confirmMatch === empty) {
                        confirmMatch = pw1.value == pw2.value && pw1.value.length in 6 until 13
                        composer.updateRememberedValue(confirmMatch)
                    }
                    val isValid = confirmMatch as Boolean

                    val password = pw1.value
                    val cb2 = composer.changedInstance(activity)
                    var onCodeChange = composer.rememberedValue()
                    if (cb2 || onCodeChange === empty) {
                        onCodeChange = ResetPasswordInputHandler(0, activity, pw1)
                        composer.updateRememberedValue(onCodeChange)
                    }

                    val confirmPassword = pw2.value
                    val cb3 = composer.changedInstance(activity)
                    var onPasswordChange = composer.rememberedValue()
                    if (cb3 || onPasswordChange === empty) {
                        onPasswordChange = ResetPasswordInputHandler(1, activity, pw2)
                        composer.updateRememberedValue(onPasswordChange)
                    }

                    val cb4 = composer.changedInstance(activity)
                    var onConfirm = composer.rememberedValue()
                    if (cb4 || onConfirm === empty) {
                        // Confirm receives only the first field, and `isValid` already requires
                        // both fields to be equal.
                        onConfirm = y0_2(14, activity, pw1)
                        composer.updateRememberedValue(onConfirm)
                    }

                    AuthScreens.NewPasswordStep(
                        password,
                        onCodeChange as (Any?) -> Unit,
                        confirmPassword,
                        onPasswordChange as (Any?) -> Unit,
                        isValid,
                        onConfirm as () -> Unit,
                        composer,
                        0
                    )

                    composer.endReplaceGroup()
                }
                return Unit
            }
        }
    }
}
