/*
 * Carries out the steps after a stage is claimed. It records the stage status, briefly shows the
 * stage's earned points, then reloads the traffic tasks and the point details, in that order.
 */
package app.traffic2

import androidx.lifecycle.viewModelScope
import app.account.IntegralRepository
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.launch

class StageTaskCoroutine(
    private val traffic: Long?,
    private val limit: Long?,
    private val stageInfo: TrafficConsumeResponse.Task.StageInfo,
    private val viewModel: TrafficViewModel
) {

    suspend fun run() {
        // The non-null assertion throws if traffic is null, before any state changes.
        IntegralRepository.updateStageStatus(traffic!!, listOf(limit))
        stageInfo.integral?.let { x ->
            viewModel.job?.cancel(null)
            // The older clearing job was cancelled just above, so its 3-second timer cannot wipe
            // this new value early.
            viewModel.consumeTotal.value = x.toLong()
            viewModel.job = viewModel.viewModelScope.launch { ResetTrafficCoroutine(viewModel, 0).run() }
        }
        viewModel.loadTrafficTasks(false)
        IntegralRepository.refreshPointDetail()
    }
}
