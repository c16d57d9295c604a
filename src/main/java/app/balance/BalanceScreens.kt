package app.balance

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welnorix.geniex.core.api.response.BalanceAccountInfo

/** The page the balance tab shows: the wallet of an activated account, or the activation page. */
sealed class BalanceScreen

/** The wallet of a logged-in, activated account. */
object ActiveBalance : BalanceScreen()

/** The activation page (logged out, or no wallet yet). */
object InactiveBalance : BalanceScreen()

/** The tab's pages under the names its transitions use. */
typealias PrimaryBalanceScreen = ActiveBalance
typealias SecondaryBalanceScreen = InactiveBalance

/** The balance tab's view model and fragment, under the names the compiled content uses. */
typealias BalanceViewModel2 = BalanceViewModel
typealias BalanceRewardFragment = BalanceFragment
typealias RechargeFragment = BalanceFragment
typealias z_2 = BalanceFragment

/** The tab's pages under the names its AnimatedContent content tests them by. */
typealias RechargeHomePage = ActiveBalance
typealias RechargeSuccessPage = InactiveBalance

/**
 * The tab's callback groups under the names its AnimatedContent content builds them by: the
 * recharge and task handlers (ComposeLambdaDispatcher), the clicks (BalanceClickAction) and the
 * advertisement click (WalletLambda).
 */
typealias RechargeFragmentScopedHandler = ComposeLambdaDispatcher
typealias RechargeFragmentAction = BalanceClickAction
typealias RechargeFragmentHandler = WalletLambda

/** The top-up launch of the recharge button (MultiScreenSuspendLambda kind 0). */
typealias BalanceLaunchBlock = MultiScreenSuspendLambda

/**
 * What the tab keeps to do once it can: a pending click (a function) or [OfflineAction] while
 * the tab opened without a network.
 */
typealias CounterStateChange = Any

/** The pending action of a tab that opened without a network. */
object OfflineAction

/** A state's current value, read as a call (`viewModel.rechargeConfig()`). */
operator fun <T> State<T>.invoke(): T = value

/** The wallet of the account as the page shows it (null before it loads). */

/** A state's value, read in the getter form of the compiled content (`state.getValue()`). */
fun <T> State<T>.getValue(): T = value

/** Sets a state's value in the setter form of the compiled content (`state.setValue(v)`). */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
