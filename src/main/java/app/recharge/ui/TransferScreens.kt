package app.recharge.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.lambda.ComposeLambda
import com.welnorix.balance.transfer.BalanceTransferActivity

/**
 * The transfer page's body under its title bar: the step the view model's state holds (the
 * amount form or the sent transfer), changing with the transition TransferStateCallback mode 0
 * picks. The step's page is ComposeLambda kind 2.
 */
@Composable
fun BalanceTransferBody(activity: BalanceTransferActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    val transition = remember(activity) { TransferStateCallback(activity, 0) }
    val page = remember(activity) { ComposeLambda(2, activity) }
    Box(Modifier.padding(padding)) {
        AnimatedContent(
            targetState = viewModel.state.value,
            transitionSpec = { transition.invoke(this) as ContentTransform },
            label = "transfer",
        ) { state ->
            page.invoke(this, state, currentComposer, 0)
        }
    }
}
