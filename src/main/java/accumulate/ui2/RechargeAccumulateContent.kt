/*
 * Builds the recharge accumulate screen from the state held in its activity's viewModel. A
 * RewardDialog shows while ladder holds a value. An empty view with a way back to the main screen
 * shows once loading has finished with no accumulateInfo. RechargeAccumulateBody fades in whenever
 * accumulateInfo exists.
 */
package accumulate.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import accumulate.ui.RewardDialog
import app.compose.lambdas.TopTitleBar
import app.theme.AppTheme
import com.welnorix.balance.accumulate.RechargeAccumulateActivity
import com.welnorix.geniex.R

class RechargeAccumulateContent(
    private val activity: RechargeAccumulateActivity
) {

    @Composable
    operator fun invoke() {
        AppTheme(false) {
            if (activity.viewModel.ladder.value != null) {
                RewardDialog(activity.viewModel.ladder.value!!) {
                    // Clearing ladder removes the dialog on the next recomposition.
                    activity.viewModel.ladder.value = null
                }
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // Empty state once loading finished without any data
                if (activity.viewModel.isLoaded.value && activity.viewModel.accumulateInfo == null) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        TopTitleBar()
                        // When offline, a network hint and a retry label are passed. When online,
                        // both are null, so only the message shows.
                        EmptyRelative(
                            empty = emptyMessage(activity.isOnline(), activity.getString(R.string.empty_msg)),
                            hint = if (!activity.isOnline()) networkHint(activity.isOnline()) else null,
                            retry = if (!activity.isOnline()) retryLabel(activity.isOnline(), "") else null
                        ) {
                            // The retry action opens the main screen instead of reloading this
                            // one.
                            RechargeCallback(activity).invoke()
                        }
                    }
                }
                // Tied to the opposite accumulateInfo check from the empty state, so each case
                // picks one of the two views. During the fade the body can still be seen briefly.
                AnimatedVisibility(
                    visible = activity.viewModel.accumulateInfo != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    RechargeAccumulateBody(activity)
                }
            }
        }
    }
}
