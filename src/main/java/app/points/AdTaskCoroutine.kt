/*
 * Loads the ad for a traffic-consume task through the view model's ad helper, with the task's ad
 * id and interval; any other task type fails the cast.
 */
package app.points

import android.content.Context
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.account.TaskInfo

class AdTaskCoroutine(
    private val viewModel: RewardViewModel,
    private val context: Context,
    private val task: TaskInfo,
) {

    suspend fun invoke() {
        val trafficTask = task as TrafficConsumeResponse.Task
        viewModel.adHelper.load(context, true, trafficTask.adId, trafficTask.interval, null)
    }
}
