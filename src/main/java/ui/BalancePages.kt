package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.BalanceContent2
import app.balance.BalanceViewModel
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import com.welnorix.geniex.core.api.response.QueryAccumulateTaskResponse

/*
 * The balance tab's pages in the form its AnimatedContent content (app.balance.PaymentAnimatedContent)
 * calls them: with the composer and the changed flags last.
 */

/**
 * The wallet page (BalanceContent2): [onHistory] and [onVoucher] open the history and the voucher
 * dialog, [onCardClick] is the card's unfreeze link, [onItemClick] an advertisement click,
 * [onRechargeForOthers] the transfer page. A recharge option picked goes to [onRecharge] with
 * whether recharging is on (the tab's recharge button: network, login and lock checks, then the
 * top-up page of the picked option). No recharge starts
 * while [isLoading]. [onRewardClaimed] is the reward claim's hang-up view, which this page does
 * not show.
 */
@Suppress("UNUSED_PARAMETER")
fun RechargeContent(
    modifier: Modifier?,
    viewModel: BalanceViewModel,
    accumulateTask: QueryAccumulateTaskResponse?,
    onHistory: () -> Unit,
    onVoucher: () -> Unit,
    isLoading: Boolean,
    onRecharge: (Any?, Any?) -> Unit,
    onCardClick: () -> Unit,
    onItemClick: (Any?, Any?) -> Unit,
    onRechargeForOthers: () -> Unit,
    onRewardClaimed: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        // The task entry's effect reports (task shown, gift state) on each task change and opens nothing; the
        // reward pop-up (RechargeFragmentScopedHandler kind 1) takes a reward id and threshold instead
        val onTaskClick = remember { { _: Any?, _: Any? -> } }
        val onRechargeSelect = remember(viewModel, onRecharge) {
            { item: Any?, enabled: Any? ->
                val options = viewModel.getRechargeConfig()?.rechargeInfoList
                viewModel.selectedIndex.value = options?.indexOf(item as DayilyRechargeConfigItem) ?: 0
                onRecharge(enabled, item)
            }
        }
        // Recharging is offered once the account is known and not locked (as AccumulateTaskScreen)
        val accountInfo = viewModel.accountInfo
        val canRecharge = remember(accountInfo) { accountInfo != null && accountInfo.status != 3 }
        BalanceContent2(
            viewModel,
            onItemClick,
            onHistory,
            onCardClick,
            canRecharge,
            accumulateTask,
            onTaskClick,
            canRecharge && !isLoading,
            onRechargeSelect,
            viewModel.loggedIn,
            onRechargeForOthers,
            onVoucher,
        ).invoke(currentComposer, 0)
    }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/**
 * The activation page of a wallet that is not active yet: the gift the activation brings (up to
 * [amount] in [currency]) and the activation button ([onConfirm]: log in, accept the wallet terms,
 * set the pay password). A null [modifier] is the plain Modifier.
 */
fun RechargeSuccessContent(
    modifier: Modifier?,
    currency: String?,
    amount: String,
    onConfirm: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        ActivationPage(modifier ?: Modifier, currency ?: "", amount, onConfirm)
    }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/** LoadingContent with the composer and the changed flags last. */
fun LoadingContent(modifier: Modifier, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { LoadingContent(modifier) }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

@Composable
private fun ActivationPage(modifier: Modifier, currency: String, amount: String, onConfirm: () -> Unit) {
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.b_stub_inactivated), style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(8.dp))
        // "--" (no gift configured) shows the wallet title instead of the gift.
        if (amount == "--") {
            Text(text = stringResource(R.string.balance_title), style = MaterialTheme.typography.titleLarge)
        } else {
            Text(text = stringResource(R.string.b_stub_upto), style = MaterialTheme.typography.titleSmall)
            Text(text = currency + amount, style = MaterialTheme.typography.headlineMedium)
        }
        Spacer(Modifier.height(24.dp))
        Text(text = stringResource(R.string.b_stub_benefit_3_1), style = MaterialTheme.typography.titleSmall)
        Text(text = stringResource(R.string.b_stub_benefit_3_2), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.b_stub_benefit_4_1), style = MaterialTheme.typography.titleSmall)
        Text(text = stringResource(R.string.b_stub_benefit_4_2), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(32.dp))
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.acml_claim_now))
        }
    }
}
