package app.balance2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import android.content.Intent
import app.executor.RechargeContent
import app.recharge.RechargeComponents
import app.support.SupportNavigator
import app.support.UserSession
import app.util3.PriceFormatter
import com.welnorix.geniex.core.api.response.PayTypeResponseItem
import java.math.BigDecimal
import com.welnorix.balance.recharge.BalanceRechargeActivity

/**
 * The top-up page's body under its title bar: the form or the order's result, whichever the view
 * model's rechargeState holds, changing with the transition RechargeActionFunction kind 2 picks.
 * The state's page is [RechargeStep].
 */
@Composable
fun BalanceRechargeBody(activity: BalanceRechargeActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    val transition = remember(activity) { RechargeActionFunction(activity, 2) }
    Box(Modifier.padding(padding)) {
        AnimatedContent(
            targetState = viewModel.rechargeState.value,
            transitionSpec = { transition.invoke(this) as ContentTransform },
            label = "recharge",
        ) { state ->
            RechargeStep(activity, state)
        }
    }
}

/**
 * One state of the top-up page. The form ([IdleRechargeState]): the option's amount, its bonus and
 * their total, the payment methods (those whose threshold the amount does not reach are disabled
 * and listed last), the e-mail or MoMo number the chosen method needs, and the pay button, which
 * creates the order. The result ([RechargeStatusState]): the order's status card (done closes the
 * page, help opens customer service, recharge again returns to the form, use now opens the main
 * page).
 */
@Composable
fun RechargeStep(activity: BalanceRechargeActivity, state: RechargeState) {
    val viewModel = activity.viewModel
    when (state) {
        is IdleRechargeState -> {
            // A blank or non-numeric amount counts as zero: "10" plus "2.5" gives "12.5".
            val total = remember {
                val amount = viewModel.amountInput.value.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val extra = viewModel.paidMerchantAmount.value.toBigDecimalOrNull() ?: BigDecimal.ZERO
                amount.add(extra).toString()
            }
            val rawList = viewModel.payTypes.value
            val payTypes = remember(rawList) {
                val amount = viewModel.amountInput.value.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // A null threshold counts as zero.
                rawList.forEach { it.disable = amount < (it.paymentThreshold ?: BigDecimal.ZERO) }
                rawList.filter { it.disable == false } + rawList.filter { it.disable == true }
            }
            val onEmailChange = remember(activity) { RechargeActionFunction(activity, 3) }
            val onPhoneChange = remember(activity) { RechargeActionFunction(activity, 0) }
            val onRecharge = remember(activity) { RechargeActionFunction(activity, 1) }
            RechargeContent(
                Modifier,
                viewModel.currency.value,
                viewModel.amountInput.value,
                viewModel.paidMerchantAmount.value,
                total,
                payTypes,
                viewModel.email.value,
                { onEmailChange(it) },
                viewModel.momoNumber.value,
                { onPhoneChange(it) },
                { item: PayTypeResponseItem -> onRecharge(item) },
            )
        }

        is RechargeStatusState -> {
            val response = state.response
            val onDone = remember(activity) { RechargeActivityAction(activity, 0) }
            val onHelp = remember(activity) { RechargeActivityAction(activity, 1) }
            val onAgain = remember(activity) { RechargeActivityAction(activity, 2) }
            RechargeComponents.RechargeResultCard(
                // A missing pay status is shown as a failure.
                response.payStatus ?: 3,
                PriceFormatter.formatAmountText(viewModel.currency.value, viewModel.amountInput.value) ?: "",
                UserSession.current.phone ?: "",
                response.rechargeType ?: "",
                response.paymentMethod ?: "",
                null,
                { onDone.invoke() },
                { onHelp.invoke() },
                { onAgain.invoke() },
                { openMainPage() },
            )
        }
    }
}

/** "Use now" after a top-up: the main page, from the application. */
private fun openMainPage() {
    val app = SupportNavigator.app
    val main = SupportNavigator.map["/app/main"] ?: return
    val intent = Intent(app, main)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        app.startActivity(intent)
    } catch (_: Throwable) {
    }
}
