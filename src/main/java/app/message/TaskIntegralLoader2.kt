/*
 * Fetches the task list and copies the coin counts of two task types into SetUpActivity's state:
 * type 17 goes to taskIntegralCount and type 4 goes to integralCount. A disabled task, or a null
 * or non-positive count, writes 0. A failed fetch, or a list without those types, leaves both
 * values untouched.
 */
package app.message

import app.account.IntegralRepository
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import com.welnorix.geniex.settings.SetUpActivity

class TaskIntegralLoader2(
    activity: SetUpActivity
) {
    private val activity: SetUpActivity = activity

    suspend fun load() {
        var tasks: List<TrafficConsumeResponse.Task>? = null
        try {
            // Any fetch exception is dropped, and tasks stays null so nothing is written.
            tasks = IntegralRepository.getTaskList()
        } catch (ignored: Exception) {
        }
        if (tasks != null) {
            for (task in tasks) {
                // If the list holds several tasks of the same type, the last one processed decides
                // the value.
                if (task.taskType != null && task.taskType as Int == 17) {
                    if (task.getEnabled() && (task.integralCount ?: 0L) > 0) {
                        activity.taskIntegralCount.value = task.integralCount ?: 0L
                    } else {
                        activity.taskIntegralCount.value = 0L
                    }
                } else if (task.taskType != null && task.taskType as Int == 4) {
                    if (task.getEnabled() && (task.integralCount ?: 0L) > 0) {
                        activity.integralCount.value = task.integralCount ?: 0L
                    } else {
                        activity.integralCount.value = 0L
                    }
                }
            }
        }
    }
}
