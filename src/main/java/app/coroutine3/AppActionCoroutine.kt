package app.coroutine3

import app.points.PointExchangeDetailAction
import app.points.RechargeTaskContinuation
import app.traffic2.ResetTrafficCoroutine
import app.traffic2.TrafficViewModel
import app.ui.compose.CoroutineLauncher
import app.util3.ResultHelper
import com.welnorix.geniex.advertise.point.PointExchangeDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The branches of this merged continuation group that the program builds (the others stand in
 * ActionCoroutineUnreached): 4 starts the coins-exchange detail's three loads
 * (PointExchangeDetailActivity), 12 the data-statistics screen's four (NetStatsActivity).
 */
class ActionCoroutine(
    private val branch: Int,
    private var receiver: Any?,
    private val argument: Any?,
) {
    suspend fun run(result: Any?) {
        // Checked before any branch runs, so a failed result never reaches view models or
        // activities.
        ResultHelper.throwIfFailed(result)
        when (branch) {
            4 -> {
                val coroutineScope = receiver as CoroutineScope
                val pointExchangeDetailActivity = argument as PointExchangeDetailActivity
                // Three actions with codes 1, 2 and 3 are started on the same scope for the same
                // activity.
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 1), 3)
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 2), 3)
                CoroutineLauncher.launch(coroutineScope, null, null, PointExchangeDetailAction(pointExchangeDetailActivity, null, 3), 3)
            }

            12 -> {
                val coroutineScope2 = receiver as CoroutineScope
                val trafficViewModel = argument as TrafficViewModel
                // Four tasks are started on the same scope for the same view model.
                CoroutineLauncher.launch(coroutineScope2, null, null, RechargeTaskContinuation(trafficViewModel, null, 8), 3)
                CoroutineLauncher.launch(coroutineScope2, null, null, { ResetTrafficCoroutine(trafficViewModel, 2).run() }, 3)
                CoroutineLauncher.launch(coroutineScope2, null, null, { ResetTrafficCoroutine(trafficViewModel, 3).run() }, 3)
                // The group's kind 28 is the traffic page's promotion banner load.
                CoroutineLauncher.launch(coroutineScope2, null, null, { trafficViewModel.loadPromotion() }, 3)
            }
            else -> throw IllegalArgumentException("ActionCoroutine branch $branch is not built by the app")
        }
    }
}
