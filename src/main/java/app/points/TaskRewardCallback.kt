package app.points

import androidx.lifecycle.viewModelScope
import app.account.TaskInfo
import kotlinx.coroutines.launch

/**
 * The reward of a coins task's rewarded ad was granted: the task's status is fetched again and its
 * coins are added to the shown balance.
 */
class TaskRewardCallback(
    private val fragment: PointMallFragment,
    private val task: TaskInfo,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.taskViewModel
        // The view model's scope outlives the ad's full-screen activity and the tab's view.
        viewModel.viewModelScope.launch {
            RewardViewModel.refreshTaskStatus(viewModel, task, task.index)
        }
    }
}
