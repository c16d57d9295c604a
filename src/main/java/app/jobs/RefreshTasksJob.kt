package app.jobs

import app.points.PointListLoadCoroutine
import app.points.RewardViewModel
import kotlinx.coroutines.coroutineScope

/**
 * A reload of the coins page picked by [kind]: 1 follows a sign-in made from the sign-in dialog, so
 * the day's coins, the tasks and the balance show the new state.
 */
class RefreshTasksJob(
    private val viewModel: RewardViewModel,
    private val forceRefresh: Boolean,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            1 -> coroutineScope { PointListLoadCoroutine(viewModel, forceRefresh).run(this) }
            else -> throw IllegalArgumentException("RefreshTasksJob $kind")
        }
    }
}
