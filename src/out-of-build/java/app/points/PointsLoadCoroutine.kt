/*
 * Suspend task that marks the view model as loading, loads points for a task, may raise a scan
 * code event, and then runs PointsUiUpdate on the main dispatcher.
 */
package app.points

import app.account.TaskInfo
import app.event.TaskHandleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointsLoadCoroutine(
    private val pointsViewModel: RewardViewModel,
    private val pointsTask: TaskInfo,
    private val doLoadFirstPage: Boolean,
    private val jumpToScanCodeIfNeeded: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        pointsViewModel.loading = true
        val page = pointsTask.index()
        if (doLoadFirstPage) {
            pointsViewModel.selectedTask.h(pointsTask)
        }
        // Without doLoadFirstPage the page is always 0: a task whose index() is 3 loads page 3
        // only when the flag is set, and otherwise selectedTask is left unchanged.
        pointsViewModel.loadPoints(pointsTask, if (doLoadFirstPage) page else 0)
        pointsViewModel.loading = false
        // The scan event carries index() even when page 0 was the one loaded.
        if (jumpToScanCodeIfNeeded && !pointsViewModel.isPageShown(page)) {
            pointsViewModel.scanCodeEvent.h(TaskHandleState(page))
        }
        withContext(Dispatchers.Main, PointsUiUpdate(pointsViewModel))
    }
}
