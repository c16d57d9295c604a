package app.points

import app.account.TaskInfo
import app.events.BooleanState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A tap on a finished coins task: its coins are claimed (RewardViewModel.refreshTaskStatus), the
 * "+coins" toast shows, [showAnimation] lets coins fly into the balance, and [autoRefresh] reloads
 * the page afterwards.
 */
class TaskClickAction(
    private val viewModel: RewardViewModel,
    private val task: TaskInfo,
    private val showAnimation: Boolean,
    private val autoRefresh: Boolean,
    completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The task's LiveData are set on the main thread; the claim request itself runs on IO.
        withContext(Dispatchers.Main) {
            RewardViewModel.refreshTaskStatus(viewModel, task, task.index)
            viewModel.pointsLive.value = BooleanState(task.index)
            if (showAnimation) {
                viewModel.clickEvents.value = task
            }
        }
        if (autoRefresh) {
            RewardViewModel.refresh(viewModel)
        }
    }
}
