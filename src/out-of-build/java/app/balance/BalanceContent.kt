package app.balance

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The balance tab's page inside its pull-to-refresh box: the page of pageState, changing with the
 * transition ContentTransitionLambda kind 0 picks. The activated wallet is BalanceContent2 (card,
 * recharge options, shortcuts, advertisements, or the network error); the activation page offers
 * the wallet's benefits and the activation (BalanceClickAction kind 4). [elevation] is the status
 * bar height the fragment measured, [composeView] and [title] the tab's view and currency symbol.
 */
class BalanceContent(
    private val elevation: Float,
    private val fragment: BalanceFragment,
    private val scope: CoroutineScope,
    private val composeView: ComposeView,
    private val title: String?,
) : (Any?, Any?, Any?) -> Any? {

    private val content: @Composable BoxScope.() -> Unit = {
        val viewModel = fragment.viewModel
        AnimatedContent(
            targetState = viewModel.pageState.value,
            transitionSpec = { ContentTransitionLambda(fragment, 0).invoke(this) as ContentTransform },
            label = "balance",
        ) { screen ->
            if (screen is InactiveBalance) {
                InactiveBalancePage(fragment)
            } else {
                val context = LocalContext.current
                val onItemClick = remember(fragment) { WalletLambda(fragment, 3) }
                val onHistoryClick = remember(fragment) {
                    ActionReference(0, fragment, BalanceFragment::class.java, "toHistory", "toHistory()V", 0, 1)
                }
                val onCardClick = remember(fragment) { BalanceClickAction(fragment, 2) }
                // The task entry opens the recharge rewards.
                val onTaskClick = remember(context) { { _: Any?, _: Any? -> RouteAction(context, 1).invoke() } }
                // An option opens the top-up page of that amount (MultiScreenSuspendLambda kind 0)
                // once the wallet is active; before that it offers the activation.
                val onRechargeSelect = remember(fragment) {
                    { item: Any?, enabled: Any? ->
                        val options = viewModel.getRechargeConfig()?.rechargeInfoList
                        viewModel.selectedIndex.value = options?.indexOf(item as DayilyRechargeConfigItem) ?: 0
                        if (enabled == true) {
                            @Suppress("UNCHECKED_CAST")
                            scope.launch(block = MultiScreenSuspendLambda(fragment, null, 0) as suspend CoroutineScope.() -> Unit)
                        } else {
                            BalanceClickAction(fragment, 4).invoke()
                        }
                    }
                }
                val onRechargeForOthersClick = remember(fragment) { BalanceClickAction(fragment, 3) }
                val onVoucherClick = remember(fragment) {
                    ActionReference(0, fragment, BalanceFragment::class.java, "showVoucherDialog", "showVoucherDialog()V", 0, 2)
                }
                val canRecharge = viewModel.canRecharge.value
                BalanceContent2(
                    viewModel,
                    onItemClick,
                    onHistoryClick,
                    onCardClick,
                    canRecharge,
                    viewModel.rechargeState.value,
                    onTaskClick,
                    canRecharge,
                    onRechargeSelect,
                    viewModel.loggedIn,
                    onRechargeForOthersClick,
                    onVoucherClick,
                ).invoke(currentComposer, 0)
            }
        }
    }

    /** arg1 is the box scope, arg2 the composer and arg3 the changed flags. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(arg1, arg2, arg3)
}

/**
 * The activation page of the balance tab: what the wallet offers (top-up bonus, paying with the
 * balance) and the activation, which asks to log in, or to accept the wallet terms and set a pay
 * password (BalanceClickAction kind 4).
 */
@Composable
private fun InactiveBalancePage(fragment: BalanceFragment) {
    val activate = remember(fragment) { BalanceClickAction(fragment, 4) }
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.balance_title), style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.b_stub_inactivated), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(24.dp))
        Text(text = stringResource(R.string.b_stub_benefit_3_1), style = MaterialTheme.typography.titleSmall)
        Text(text = stringResource(R.string.b_stub_benefit_3_2), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(R.string.b_stub_benefit_4_1), style = MaterialTheme.typography.titleSmall)
        Text(text = stringResource(R.string.b_stub_benefit_4_2), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(32.dp))
        Button(onClick = { activate.invoke() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.b_balance_active))
        }
    }
}
