/*
 * Draws one page of an animated content switch, choosing the layout from the kind field and from
 * the target state passed in as it. For kind 0 the four untyped constructor values are cast to a
 * RechargeFragment, a CoroutineScope, a ComposeView and an optional currency string. The page type
 * then selects the recharge home, the success screen or a loading view. For any other kind the
 * same values become a PayPasswordViewModel, the value passed as focus and two r2_2 states, and a
 * title bar is drawn above a set or confirm password page. Each callback is stored through the
 * Composer so a new instance is made only when its inputs change.
 */
package app.balance

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse
import kotlinx.coroutines.CoroutineScope
import l0.b2_2
import app.runtime.changes.r2_2
import paypassword.PasswordInputPage
import paypassword.PasswordStep
import paypassword.PasswordStepKind
import paypassword.PayPasswordAction
import paypassword.PayPasswordContent
import paypassword.PayPasswordViewModel
import u1.i_2
import ui.LoadingContent
import ui.PasswordTitleBar
import ui.RechargeContent
import ui.RechargeSuccessContent
import ui.localizedString

// Content of two AnimatedContent blocks: kind 0 is the recharge screen, any other kind the payment password flow.
class PaymentAnimatedContentUnreached(
    val `$this_AnimatedContent`: Any?,
    val `$viewModel`: Any?,
    val `$iconUrl`: Any?,
    val `$tryAgainText`: Any?,
    val kind: Int,
) : (AnimatedContentScope, Any?, Composer, Int) -> Unit {
    override fun invoke(animatedScope: AnimatedContentScope, it: Any?, `$composer`: Composer, changed: Int) {
        // The casts in each branch assume the constructor values were supplied to match kind; a
        // mismatch throws ClassCastException when the page is drawn.
        when (kind) {
            0 -> {
                val fragment = `$this_AnimatedContent` as RechargeFragment
                val scope = `$viewModel` as CoroutineScope
                val composeView = `$iconUrl` as ComposeView
                var currency = `$tryAgainText` as String?
                val empty = Composer.Empty
                if (it is RechargeHomePage) {
                    `$composer`.startReplaceGroup(1775090584)
                    val viewModel = fragment.viewModel
                    val isLoading = fragment.loading.value
                    // Each block below builds its callback only when the fragment changed or the
                    // slot is still empty; otherwise the stored instance is reused and
                    // RechargeContent gets the same lambda on every recomposition. The remember
                    // slots are read in call order, so reordering, adding or removing a block
                    // shifts which stored object each cast below receives.
                    val historyChanged = `$composer`.changed(fragment)
                    var onHistory = `$composer`.rememberedValue()
                    if (historyChanged || onHistory === empty) {
                        onHistory = fragment::toHistoryList
                        `$composer`.updateRememberedValue(onHistory)
                    }
                    val voucherChanged = `$composer`.changed(fragment)
                    var onVoucher = `$composer`.rememberedValue()
                    if (voucherChanged || onVoucher === empty) {
                        onVoucher = fragment::showVoucherDialog
                        `$composer`.updateRememberedValue(onVoucher)
                    }
                    val value = fragment.viewModel.accumulateTask.value
                    // Uses or rather than || so both changed calls always run; each call takes its
                    // own slot, and skipping one would misalign every later slot.
                    val scopedChanged = `$composer`.changed(fragment) or `$composer`.changed(scope)
                    var scopedHandler = `$composer`.rememberedValue()
                    if (scopedChanged || scopedHandler === empty) {
                        // Kind 0 of the handler captures the coroutine scope, so it is rebuilt
                        // when either the fragment or the scope changes.
                        scopedHandler = RechargeFragmentScopedHandler(0, fragment, scope)
                        `$composer`.updateRememberedValue(scopedHandler)
                    }
                    val secondActionChanged = `$composer`.changed(fragment)
                    var secondAction = `$composer`.rememberedValue()
                    if (secondActionChanged || secondAction === empty) {
                        // RechargeFragmentAction is created with codes 2 and 3 in separate slots,
                        // and each code gives a different callback to RechargeContent.
                        secondAction = RechargeFragmentAction(fragment, 2)
                        `$composer`.updateRememberedValue(secondAction)
                    }
                    val handlerChanged = `$composer`.changed(fragment)
                    var handler = `$composer`.rememberedValue()
                    if (handlerChanged || handler === empty) {
                        handler = RechargeFragmentHandler(fragment, 3)
                        `$composer`.updateRememberedValue(handler)
                    }
                    val thirdActionChanged = `$composer`.changed(fragment)
                    var thirdAction = `$composer`.rememberedValue()
                    if (thirdActionChanged || thirdAction === empty) {
                        thirdAction = RechargeFragmentAction(fragment, 3)
                        `$composer`.updateRememberedValue(thirdAction)
                    }
                    val viewHandlerChanged = `$composer`.changed(fragment) or `$composer`.changed(composeView)
                    var viewHandler = `$composer`.rememberedValue()
                    if (viewHandlerChanged || viewHandler === empty) {
                        // Kind 1 of the handler captures the ComposeView, so a new view also
                        // rebuilds the callback.
                        viewHandler = RechargeFragmentScopedHandler(1, fragment, composeView)
                        `$composer`.updateRememberedValue(viewHandler)
                    }
                    RechargeContent(
                        null,
                        viewModel,
                        value,
                        onHistory as () -> Unit,
                        onVoucher as () -> Unit,
                        isLoading,
                        scopedHandler as (Any?, Any?) -> Unit,
                        secondAction as () -> Unit,
                        handler as (Any?, Any?) -> Unit,
                        thirdAction as () -> Unit,
                        viewHandler as (Any?, Any?) -> Unit,
                        `$composer`,
                        QueryAccumulateTaskResponse.`$stable` shl 6,
                    )
                    `$composer`.endReplaceGroup()
                } else if (it is RechargeSuccessPage) {
                    `$composer`.startReplaceGroup(1783018462)
                    // The currency comes from the first non-null source: the constructor value,
                    // then currencySymbol, then userCurrencySymbol, and finally an empty string.
                    // For example, a null constructor value and a config with only
                    // userCurrencySymbol set shows that symbol.
                    if (currency == null) {
                        currency = fragment.viewModel.getRechargeConfig()?.currencySymbol
                        if (currency == null) {
                            currency = fragment.viewModel.getRechargeConfig()?.userCurrencySymbol
                            if (currency == null) {
                                currency = ""
                            }
                        }
                    }
                    // Yields "--" when the config, its giftInfo or the amount is null.
                    val value = fragment.viewModel.getRechargeConfig()?.giftInfo?.getAmount()
                        ?: "--"
                    val confirmChanged = `$composer`.changed(fragment)
                    var onConfirm = `$composer`.rememberedValue()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = RechargeFragmentAction(fragment, 4)
                        `$composer`.updateRememberedValue(onConfirm)
                    }
                    RechargeSuccessContent(null, currency, value, onConfirm as () -> Unit, `$composer`, 0)
                    `$composer`.endReplaceGroup()
                } else {
                    // Any page that is neither the home nor the success page shows a loading view.
                    `$composer`.startReplaceGroup(1784579467)
                    LoadingContent(b2_2.c, `$composer`, 6)
                    `$composer`.endReplaceGroup()
                }
            }
            else -> {
                val viewModel = `$this_AnimatedContent` as PayPasswordViewModel
                val focus = `$viewModel` as b2.r
                val setPasswordState = `$iconUrl` as r2_2
                val confirmPasswordState = `$tryAgainText` as r2_2
                val step = it as PasswordStep
                // The title reads the view model's currentStep instead of it, so during a
                // transition both pages show the title for the current step.
                val isConfirm = viewModel.currentStep == PasswordStepKind.CONFIRM
                val backChanged = `$composer`.changed(viewModel)
                var onBack = `$composer`.rememberedValue()
                if (backChanged || onBack === Composer.Empty) {
                    onBack = PayPasswordAction(viewModel, 2)
                    `$composer`.updateRememberedValue(onBack)
                }
                // The title bar is drawn for every step before the step-specific page, and its
                // back callback is remembered against the view model in the same way.
                PasswordTitleBar(isConfirm, onBack as () -> Unit, `$composer`, 0, 0)
                if (step == PasswordStepKind.SET) {
                    `$composer`.startReplaceGroup(1020593601)
                    // The set page uses setPasswordState with content code 0 and
                    // setPasswordInputKey. The confirm page uses confirmPasswordState with code 1
                    // and its own key, so input on one step does not reach the other.
                    PasswordInputPage(
                        focus,
                        localizedString(R.string.b_set_payment_password, `$composer`),
                        localizedString(R.string.b_set_payment_password_tips, `$composer`),
                        viewModel.setPasswordInputKey.value.toInt(),
                        i_2.c(-1550544914, PayPasswordContent(setPasswordState, 0), `$composer`),
                        `$composer`,
                        24576,
                    )
                    `$composer`.endReplaceGroup()
                } else {
                    // A step that is neither SET nor CONFIRM opens and closes an empty group
                    // before throwing, so the group is balanced when the exception leaves this
                    // function.
                    if (step != PasswordStepKind.CONFIRM) {
                        `$composer`.startReplaceGroup(-1214004655)
                        `$composer`.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    `$composer`.startReplaceGroup(1021412497)
                    PasswordInputPage(
                        focus,
                        localizedString(R.string.b_confirm_payment_password, `$composer`),
                        localizedString(R.string.b_confirm_payment_password_tips, `$composer`),
                        viewModel.confirmPasswordInputKey.value.toInt(),
                        i_2.c(953841061, PayPasswordContent(confirmPasswordState, 1), `$composer`),
                        `$composer`,
                        24576,
                    )
                    `$composer`.endReplaceGroup()
                }
            }
        }
    }
}
