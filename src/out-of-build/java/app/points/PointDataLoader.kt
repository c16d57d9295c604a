/*
 * Loads the reward tasks, then refreshes the point detail and hands it to SurplusIntegralUpdater
 * on the main thread.
 */
package app.points

import app.account.ApiException
import app.account.IntegralRepository
import app.account.TaskInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PointDataLoader(
    private val viewModel: app.points.RewardViewModel
) {
    suspend fun load(): List<TaskInfo>? {
        val taskList = try {
            viewModel.loadTasks()
        } catch (e: ApiException) {
            if (e.getIsExpiredSession() || e.getIsRetryable()) {
                throw e
            }
            // Other API errors give a null task list, but the point detail is still refreshed.
            null
        }

        val pointDetail = IntegralRepository.refreshPointDetail()
        withContext(Dispatchers.Main) {
            app.points.SurplusIntegralUpdater(viewModel, pointDetail).update()
        }

        return taskList
    }
}
