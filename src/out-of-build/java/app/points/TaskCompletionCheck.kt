package app.points

import app.data.TaskRepository
import app.traffic.showDelayedTaskPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Marks the first finished task of type 2 as completed and hands it on after a short delay.
 */
class TaskCompletionCheck() : suspend (CoroutineScope) -> Unit {

    /** The form the NIN page's saved event builds it in (task type [taskType], always 2 there); the continuation is not kept. */
    constructor(taskType: Int, completion: kotlin.coroutines.Continuation<*>?) : this()

    @OptIn(DelicateCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from fetching tasks or launching the prompt is swallowed.
        runCatching {
            val list = TaskRepository.getTasks(2, true)
            if (list != null) {
                // Only the first finished task of type 2 is used. Later matches are ignored, and a
                // task without an id is skipped.
                val task = list.filter { it.taskType == 2 && it.isFinished() }.getOrNull(0)
                if (task != null && task.id != null) {
                    task.taskFinishStatus = 1
                    // GlobalScope keeps the 300 ms delayed prompt running even if the given scope
                    // is cancelled.
                    GlobalScope.launch { showDelayedTaskPrompt(300L, task) }
                }
            }
        }
    }
}
