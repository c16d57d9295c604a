/*
 * Runs one of several home-fragment coroutine bodies, chosen by caseIndex. Cases 0 and 1 collect
 * snapshot flows over fragment state, and cases 2 and 3 await a SIM prompt check and raise the
 * matching dialog flag. Any other index scrolls the page back to the top.
 */
package app.home2

import androidx.compose.runtime.snapshotFlow
import app.assets.ArgBinder
import app.balance.SuspendTask2
import app.guide.SimCardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomeStateLoadCoroutine(
    private val host: HomeFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // caseIndex selects which of the merged coroutine bodies runs
        when (caseIndex) {
            0 -> {
                val navFlow = snapshotFlow(HomeSnapshotReader(host, 6))
                // collectLatest cancels an unfinished handler when a newer snapshot arrives,
                // whereas case 1 uses collect and handles each value to completion.
                navFlow.collectLatest(SuspendTask2(host, null, 7))
            }
            1 -> {
                val visibleFlow = snapshotFlow(HomeSnapshotReader(host, 7))
                visibleFlow.collect(ArgBinder(12, host))
            }
            2 -> {
                if (SimCardUtils.awaitSimPrompt(host.getActivityResultCode(), false)) {
                    host.showSimOccupiedDialog.value = true
                }
            }
            3 -> {
                // Same check as case 2 with the flag set to true; a positive result shows the rec
                // dialog instead of the SIM-occupied one.
                if (SimCardUtils.awaitSimPrompt(host.getActivityResultCode(), true)) {
                    host.showRecDialog.value = true
                }
            }
            else -> {
                host.scrollState.scrollTo(0)
            }
        }
    }
}
