package app.balance

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import l0.b2_2
import ui.LoadingContent
import ui.RechargeContent
import ui.RechargeSuccessContent

/**
 * The content of the balance tab's AnimatedContent, the kind of the merged group that the app
 * builds (kind 0): the page of the tab's state (the wallet, the activation card) or the loading
 * content. The payment-password flow (the other kind) stays in PaymentAnimatedContentUnreached.
 */
class PaymentAnimatedContent(
    val fragmentValue: Any?,
    val scopeValue: Any?,
    val composeViewValue: Any?,
    val currencyValue: Any?,
    val kind: Int,
) : (AnimatedContentScope, Any?, Composer, Int) -> Unit {
    /**
     * The four captured values are the fragment, its coroutine scope, its compose view and the
     * currency symbol the tab opened with; a value of another type fails at the casts below.
     */
    override fun invoke(animatedScope: AnimatedContentScope, it: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val fragment = fragmentValue as RechargeFragment
                val scope = scopeValue as CoroutineScope
                val composeView = composeViewValue as ComposeView
                // Null means no text was supplied; the success page then falls back to the
                // config's currencySymbol, then userCurrencySymbol, then an empty string.
                var currency = currencyValue as String?
                val empty = Composer.Empty
                // Any page other than home or success, including null, shows the loading content.
                if (it is RechargeHomePage) {
                    composer.startReplaceGroup(1775090584)
                    val viewModel = fragment.viewModel
                    val isLoading = fragment.loading.value
                    // Each remembered callback is rebuilt only when the fragment instance changes,
                    // so recomposition keeps passing the same instances. Remembered slots are read
                    // in call order, so these blocks must keep the same order and count on every
                    // pass.
                    val historyChanged = composer.changed(fragment)
                    var onHistory = composer.rememberedValue()
                    if (historyChanged || onHistory === empty) {
                        onHistory = fragment::toHistoryList
                        composer.updateRememberedValue(onHistory)
                    }
                    val voucherChanged = composer.changed(fragment)
                    var onVoucher = composer.rememberedValue()
                    if (voucherChanged || onVoucher === empty) {
                        onVoucher = fragment::showVoucherDialog
                        composer.updateRememberedValue(onVoucher)
                    }
                    val value = fragment.viewModel.accumulateTask.value
                    // Rebuilt when either the fragment or the coroutine scope changes, since the
                    // handler holds both.
                    val scopedChanged = composer.changed(fragment) or composer.changed(scope)
                    var scopedHandler = composer.rememberedValue()
                    if (scopedChanged || scopedHandler === empty) {
                        scopedHandler = RechargeFragmentScopedHandler(0, fragment, scope)
                        composer.updateRememberedValue(scopedHandler)
                    }
                    val secondActionChanged = composer.changed(fragment)
                    var secondAction = composer.rememberedValue()
                    if (secondActionChanged || secondAction === empty) {
                        secondAction = RechargeFragmentAction(fragment, 2)
                        composer.updateRememberedValue(secondAction)
                    }
                    val handlerChanged = composer.changed(fragment)
                    var handler = composer.rememberedValue()
                    if (handlerChanged || handler === empty) {
                        handler = RechargeFragmentHandler(fragment, 3)
                        composer.updateRememberedValue(handler)
                    }
                    val thirdActionChanged = composer.changed(fragment)
                    var thirdAction = composer.rememberedValue()
                    if (thirdActionChanged || thirdAction === empty) {
                        thirdAction = RechargeFragmentAction(fragment, 3)
                        composer.updateRememberedValue(thirdAction)
                    }
                    // Also holds the compose view, so a new view rebuilds it too.
                    val viewHandlerChanged = composer.changed(fragment) or composer.changed(composeView)
                    var viewHandler = composer.rememberedValue()
                    if (viewHandlerChanged || viewHandler === empty) {
                        viewHandler = RechargeFragmentScopedHandler(1, fragment, composeView)
                        composer.updateRememberedValue(viewHandler)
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
                        composer,
                        8 shl 6,
                    )
                    composer.endReplaceGroup()
                } else if (it is RechargeSuccessPage) {
                    // Each branch has its own group key, so switching pages drops the other
                    // branch's remembered values instead of reusing their slots.
                    composer.startReplaceGroup(1783018462)
                    if (currency == null) {
                        currency = fragment.viewModel.getRechargeConfig()?.currencySymbol
                        if (currency == null) {
                            currency = fragment.viewModel.getRechargeConfig()?.userCurrencySymbol
                            if (currency == null) {
                                currency = ""
                            }
                        }
                    }
                    // Shown as "--" when there is no config, gift info or amount.
                    val value = fragment.viewModel.getRechargeConfig()?.giftInfo?.getAmount()
                        ?: "--"
                    val confirmChanged = composer.changed(fragment)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = RechargeFragmentAction(fragment, 4)
                        composer.updateRememberedValue(onConfirm)
                    }
                    RechargeSuccessContent(null, currency, value, onConfirm as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1784579467)
                    LoadingContent(b2_2.c, composer, 6)
                    composer.endReplaceGroup()
                }
            }
            else -> throw IllegalArgumentException("PaymentAnimatedContent kind $kind is not built by the app")
        }
    }
}
