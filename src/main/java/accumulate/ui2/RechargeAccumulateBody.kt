package accumulate.ui2

import accumulate.ui.AccumulateContent
import accumulate.ui.openMyRewards
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.welnorix.balance.accumulate.RechargeAccumulateActivity

/**
 * The recharge rewards page's body: the recharge task's stages; a stage's button claims its
 * rewards (the activity's onPeriodBtnClick), a reward opens the rewards received.
 */
@Composable
fun RechargeAccumulateBody(activity: RechargeAccumulateActivity) {
    val context = LocalContext.current
    AccumulateContent(
        vm = activity.viewModel,
        onPeriodBtnClick = activity::onPeriodBtnClick,
        onRewardItemClick = { openMyRewards(context) },
    )
}
