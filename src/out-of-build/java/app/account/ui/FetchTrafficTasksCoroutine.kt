/*
 * Picks the first enabled task of type 1 from IntegralRepository's list and launches a
 * DelayedTaskPrompt for it on GlobalScope. A null list or no matching task launches nothing.
 */
package app.account.ui

import app.account.IntegralRepository
import app.traffic.DelayedTaskPrompt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun fetchTrafficTasks() {
    val list = IntegralRepository.getTaskList(2, false)?.mapNotNull {
        if (it.taskType != 1 || !it.isEnabled) null else it
    }?.let {
        it.getOrNull(0)
    }
    if (list != null) {
        val p = DelayedTaskPrompt(1000L, list, null)
        GlobalScope.launch(block = p)
    }
}
