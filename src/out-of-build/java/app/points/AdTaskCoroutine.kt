package app.points

import android.content.Context
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import app.account.TaskInfo

object AdTaskCoroutine {

    suspend fun RewardViewModel.task(context: Context, task: TaskInfo) {
        // Throws ClassCastException for any other TaskInfo type.
        val trafficTask = task as TrafficConsumeResponse.Task
        this.adHelper.load(context, true, trafficTask.adId, trafficTask.interval, null)
    }
}
