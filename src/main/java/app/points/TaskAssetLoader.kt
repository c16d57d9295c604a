/*
 * Checks a list of tasks and may start an ad task for at most one of them. It needs internet, a
 * non-monkey run and a logged-in user. The first traffic task with type 18 and stage status 0 has
 * the user's total asset amount fetched. The ad task then runs on the main thread when that task's
 * loading flags allow it.
 */
package app.points

import android.app.ActivityManager
import android.content.Context
import app.account.AssetRepository
import app.account.TaskInfo
import app.overlay.NetworkState
import app.support.UserSession
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class TaskAssetLoader(
    private val tasks: List<TaskInfo>,
    private val viewModel: app.points.RewardViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        if (!NetworkState.hasInternet) return
        if (ActivityManager.isUserAMonkey()) return
        if (!UserSession.instance.isLoggedIn) return

        for (task in tasks) {
            if (task !is TrafficConsumeResponse.Task) continue
            if (task.taskType != 18 || task.getStageStatus() != 0) continue

            val assetAmount = Ref.LongRef()
            // A failed refresh or a null list leaves the amount at 0.
            runCatching {
                assetAmount.element = AssetRepository.refreshAssets(false)?.sumOf { it.surplusAmount }
                    ?: 0L
            }
            // For example, an amount of 500 with assetLoading 1 loads, while an amount of 0 loads
            // only if assetLessLoading is 1.
            val shouldLoad = (assetAmount.element > 0 && task.assetLoading == 1) ||
                task.assetLessLoading == 1
            if (shouldLoad) {
                withContext(Dispatchers.Main) {
                    app.points.AdTaskCoroutine(viewModel, context, task).invoke()
                }
            }
            // Only the first eligible task is handled.
            return
        }
    }
}
