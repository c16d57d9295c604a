/*
 * Sends an integral collection for a task on the IO dispatcher, then shows CoinToast on the main
 * thread only if the task has positive integralCount. ApiException is printed and swallowed, and
 * other exceptions reach the caller.
 */
package app.traffic

import android.content.Context
import androidx.lifecycle.LifecycleOwner as x_2
import app.account.ApiException
import app.account.IntegralRepository
import com.welnorix.geniex.core.api.request.CollectIntegralRequest
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TaskIntegralCollector {

    suspend fun collectIntegral(
        id: Long,
        activity: Context,
        lifecycleOwner: x_2,
        task: TrafficConsumeResponse.Task
    ) {
        try {
            val request = CollectIntegralRequest(task.id, null)
            withContext(Dispatchers.IO) {
                IntegralRepository.collectIntegral(request)
            }
            // A null integralCount counts as 0, so the request is still sent but no toast appears.
            if ((task.integralCount ?: 0L) <= 0L) {
                return
            }
            // 仅 UI 相关动作切回主线程
            withContext(Dispatchers.Main) {
                CoinToast(activity, id, lifecycleOwner)
            }
        } catch (e: ApiException) {
            e.printStackTrace()
        }
    }
}
