/*
 * Holds one traffic task with its activity and lifecycle owner, and on collect hands the task's
 * integral count to TaskIntegralCollector in a single suspend call.
 */
package app.traffic

import android.app.Activity
import androidx.lifecycle.LifecycleOwner as x_2
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

class RewardClaimCoroutine(
    private val task: TrafficConsumeResponse.Task,
    private val activity: Activity,
    private val lifecycleScope: x_2,
) {
    suspend fun collect() {
        // A missing integral count is collected as zero rather than skipped.
        val integralCount = task.integralCount ?: 0L
        // The integral count is passed as the id argument, with the whole task alongside it.
        TaskIntegralCollector.collectIntegral(
            id = integralCount,
            activity = activity,
            lifecycleOwner = lifecycleScope,
            task = task
        )
    }
}
