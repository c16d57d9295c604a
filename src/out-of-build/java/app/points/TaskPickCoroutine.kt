/*
 * Picks the first enabled task of type 3 and reports a task event. It then creates a
 * TaskDetailAction for that task on the main dispatcher and schedules its delayed prompt in
 * GlobalScope.
 */
package app.points

import app.account.IntegralRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.traffic.showDelayedTaskPrompt

class TaskPickCoroutine {
    suspend fun run() {
        val tasks = IntegralRepository.getTaskList(2, false)
        // A null list or no matching task ends the run before anything is reported.
        val picked = tasks?.filter { it.taskType == 3 && it.getEnabled() }?.getOrNull(0)
            ?: return
        IntegralRepository.reportTaskEvent(3, -1)
        picked.let { target ->
            withContext(Dispatchers.Main) {
                TaskDetailAction(target)
            }
            GlobalScope.launch {
                showDelayedTaskPrompt(0L, target)
            }
        }
    }
}
