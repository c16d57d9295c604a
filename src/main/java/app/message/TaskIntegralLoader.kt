/*
 * Fetches the task list and sums its points for the main thread. Enabled tasks of type 17 or 4 add
 * their integralCount to one total, and an enabled type-2 task sets the other, with the last such
 * task winning.
 */
package app.message

import app.account.IntegralRepository
import app.background.CoroutineTask as TaskIntegralUpdate
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 汇总任务列表中的积分并交给主线程
 */
internal suspend fun MessageFragment.loadTaskIntegral() {
    // Any Exception becomes null, so both totals stay 0.
    val tasks: List<TrafficConsumeResponse.Task>? = try {
        IntegralRepository.getTaskList()
    } catch (e: Exception) {
        null
    }
    val expectedBalance = Ref.LongRef()
    val expectedGroup = Ref.LongRef()
    tasks?.forEach {
        if (it.taskType == 17 || it.taskType == 4) {
            if (it.getEnabled()) {
                // For example, an enabled type-4 task with 30 and an enabled type-17 task with
                // null give 30.
                expectedBalance.element += it.integralCount ?: 0L
            }
        }
        if (it.taskType == 2 && it.getEnabled()) {
            expectedGroup.element = it.integralCount ?: 0L
        }
    }
    // TaskIntegralUpdate runs on Main with the fragment and both totals.
    withContext(
        Dispatchers.Main,
        TaskIntegralUpdate(this, expectedBalance, expectedGroup, null, 14)
    )
}
