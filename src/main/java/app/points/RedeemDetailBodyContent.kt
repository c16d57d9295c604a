package app.points

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.welnorix.geniex.advertise.point.RedeemDetailActivity
import com.welnorix.geniex.core.api.response.RedeemDetail

/**
 * The loaded redeem record in the scaffold's padding [pa] (RedeemScreen's redeemDetailContent):
 * its redeem button claims the reward, its balance button opens the balance tab.
 */
@Composable
fun RedeemDetailBody(pa: PaddingValues, activity: RedeemDetailActivity) {
    val detail = activity.viewModel.detail ?: return
    val toRedeem = remember(activity) { RedeemDetailClickHandler(activity, 2) }
    val toBalance = remember(activity) { { _: RedeemDetail -> RedeemDetailClickHandler(activity, 0).invoke(true) } }
    redeemDetailContent(pa, detail, activity.viewModel.step, toRedeem, toBalance, currentComposer, 0)
}
