package app.traffic

import android.app.Activity
import androidx.lifecycle.x_2
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse

class RewardClaimCoroutine(
    private val task: TrafficConsumeResponse.Task,
    private val activity: Activity,
    private val lifecycleScope: x_2,
) {
    suspend fun collect() {
        // A missing integral count is collected as zero rather than skipped.
        val integralCount = task.integralCount ?: 0L
        TaskIntegralCollector.collectIntegral(
            integral = integralCount,
            activity = activity,
            lifecycleScope = lifecycleScope,
            task = task
        )
    }
}
