package app.traffic2

import kotlinx.coroutines.delay

/**
 * 0: clears the earned points after a short delay,
 * 1 and 2: requests the traffic statistics,
 * otherwise: reloads the traffic tasks.
 */
class ResetTrafficCoroutine(
    private val viewModel: TrafficViewModel,
    private val type : Int
) {

    suspend fun run() {
        when (type) {
            0 -> {
                // Keeps the earned points shown for three seconds; cancelling the job first skips
                // the clear.
                delay(3000)
                viewModel.consumeTotal.value = null
            }

            1, 2 -> {
                TrafficViewModel.fetchTrafficStat(viewModel)
            }

            else -> viewModel.loadTrafficTasks(null)
        }
    }
}
