/*
 * Collects one of nine view-model readiness flows, picked by the stage index. Each value goes to a
 * DetectionStateContinuation built with the same index, so the handler knows which flow supplied
 * it. The instance is a suspend function of a CoroutineScope, so it runs inside the coroutine that
 * launches it and stays suspended until the flow completes or that coroutine is cancelled.
 */
package app.detection

import com.welnorix.tools.detection.DetectionMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DetectionStateCollector(
    private val activity: DetectionMainActivity,
    private val stage: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels a handler that is still running when a newer value arrives, so only
     * the most recent state is handled to the end.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (stage) {
            0 -> {
                activity.viewModel.cellularReady.collectLatest(DetectionStateContinuation(activity, 0))
            }
            1 -> {
                activity.viewModel.pingReady.collectLatest(DetectionStateContinuation(activity, 1))
            }
            2 -> {
                activity.viewModel.cellularRetry.collectLatest(DetectionStateContinuation(activity, 2))
            }
            3 -> {
                activity.viewModel.bootGate.collectLatest(DetectionStateContinuation(activity, 3))
            }
            4 -> {
                activity.viewModel.speedReady.collectLatest(DetectionStateContinuation(activity, 4))
            }
            5 -> {
                activity.viewModel.signalReady.collectLatest(DetectionStateContinuation(activity, 5))
            }
            6 -> {
                activity.viewModel.simReady.collectLatest(DetectionStateContinuation(activity, 6))
            }
            7 -> {
                activity.viewModel.networkReady.collectLatest(DetectionStateContinuation(activity, 7))
            }
            else -> {
                // Stage 8 and any out-of-range value, such as -1 or 12, fall through to the DNS
                // flow with index 8.
                activity.viewModel.dnsReady.collectLatest(DetectionStateContinuation(activity, 8))
            }
        }
    }
}
