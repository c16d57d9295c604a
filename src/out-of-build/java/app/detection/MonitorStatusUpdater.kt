/*
 * Runs one step of a connection-status sequence, chosen by stage. Most steps emit
 * BooleanState(true) into a single readiness flow of the view model. Stage 3 marks three statuses
 * RUNNING and then runs more work on the IO dispatcher. Any other stage waits on the shared
 * viewModel.stage counter before opening the boot gate, so another step must raise that counter to
 * 7 for the wait to end.
 */
package app.detection

import app.balance.MultiScreenSuspendLambda
import app.diagnostic.ui.ToolCategory
import app.state.BooleanState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MonitorStatusUpdater(
    private val viewModel: ConnectionStatusViewModel,
    private val stage: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(arg1: CoroutineScope) {
        when (stage) {
            0 -> {
                viewModel.signalReady.emit(BooleanState(true))
            }
            1 -> {
                viewModel.simReady.emit(BooleanState(true))
            }
            2 -> {
                viewModel.speedReady.emit(BooleanState(true))
            }
            3 -> {
                // All three statuses are set before the IO work starts, so observers see RUNNING
                // first, and withContext suspends until that work returns.
                viewModel.statusThree.value = ToolCategory.RUNNING
                viewModel.statusTwo.value = ToolCategory.RUNNING
                viewModel.statusOne.value = ToolCategory.RUNNING

                withContext(Dispatchers.IO, MultiScreenSuspendLambda(viewModel, 21))
            }
            4 -> {
                viewModel.networkReady.emit(BooleanState(true))
            }
            5 -> {
                viewModel.dnsReady.emit(BooleanState(true))
            }
            else -> {
                // Setting 6 records that the wait has begun, and the counter then moves 6, then 7
                // from another step, then 8 here once the boot gate has been emitted.
                viewModel.stage = 6
                // Poll until another step advances the stage past 6
                while (true) {
                    if (viewModel.stage >= 7) {
                        viewModel.bootGate.emit(BooleanState(true))
                        viewModel.stage = 8
                        return
                    }
                    // delay is also the cancellation point: if the counter never reaches 7, the
                    // loop polls every 100 ms until the coroutine is cancelled.
                    delay(100)
                }
            }
        }
    }
}
