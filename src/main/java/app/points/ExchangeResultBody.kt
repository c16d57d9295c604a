package app.points

import app.util3.ClickableModifier
import com.welnorix.geniex.R
import com.welnorix.geniex.advertise.point.PointExchangeResultActivity
import com.welnorix.geniex.core.api.response.PointExchangeItem
import app.compose.lambdas.CommonComponents
import app.util3.showRedeemDialog
import androidx.compose.ui.Modifier

/**
 * Index 0 renders the redeem dialog; any other index renders a clickable help icon.
 */
internal class ExchangeResultBody(
    private val activity: PointExchangeResultActivity,
    private val index: Int
) : Function3<Any, m1.q, Int, Unit> {
    override fun invoke(
        scope: Any,
        composer: m1.q,
        flags: Int
    ) {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel as PointExchangeDetailViewModel
                val item = activity.exchangeItem as PointExchangeItem
                // When index is 0, scope must be an l0.o1_2 or this cast throws.
                val modifier = l0.d_2.w(Modifier.Companion, scope as l0.o1_2)
                // Dialog actions: kind 0 closes the screen, kind 1 opens the main page and then
                // closes.
                showRedeemDialog(
                    viewModel,
                    item,
                    modifier,
                    ExchangeResultAction(activity, 0),
                    ExchangeResultAction(activity, 1),
                    composer,
                    0
                )
            }
            else -> {
                // Clicking the icon runs kind 2, which opens customer service.
                CommonComponents.IconImage(
                    ClickableModifier.clickable(Modifier.Companion, ExchangeResultAction(activity, 2), composer, 6),
                    R.drawable.ic_action_help,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    false,
                    composer,
                    0,
                    252
                )
            }
        }
    }
}
