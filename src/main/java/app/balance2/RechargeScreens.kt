package app.balance2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import app.ui.lambda.ComposeLambda
import com.welnorix.balance.recharge.BalanceRechargeActivity

/**
 * The top-up page's body under its title bar: the form or the order's result, whichever the view
 * model's rechargeState holds, changing with the transition RechargeActionFunction kind 2 picks.
 * The state's page is ComposeLambda kind 1.
 */
@Composable
fun BalanceRechargeBody(activity: BalanceRechargeActivity, padding: PaddingValues) {
    val viewModel = activity.viewModel
    val transition = remember(activity) { RechargeActionFunction(activity, 2) }
    val page = remember(activity) { ComposeLambda(1, activity) }
    Box(Modifier.padding(padding)) {
        AnimatedContent(
            targetState = viewModel.rechargeState.value,
            transitionSpec = { transition.invoke(this) as ContentTransform },
            label = "recharge",
        ) { state ->
            page.invoke(this, state, currentComposer, 0)
        }
    }
}

