/*
 * Loads the task list and swaps in freshly fetched versions of its marketing tasks. It then fills
 * in the status and points of stage tasks, passes the list to onTasksLoaded on the main
 * dispatcher, and returns it.
 */
package app.account

import com.welnorix.geniex.core.api.response.TrafficConsumeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun marketingTasks(flag: Boolean): MutableList<TrafficConsumeResponse.Task>? {
    val tasks = TaskRepository.processTasks(flag)?.toMutableList()
    tasks?.let {
        // Position of each marketing task in the list, keyed by its id
        val queries = mutableMapOf<String, Int>()
        val taskTypes = mutableListOf<Int>()
        tasks.forEachIndexed { idx, task ->
            if (task.taskFlag == "MARKETING_TASK") {
                task.taskType?.let { taskTypes.add(it.toInt()) }
                val key = task.id?.toString().orEmpty()
                // Duplicate ids keep the last index, and a task without an id is keyed by an empty
                // string.
                queries[key]=idx
            }
        }
        if (queries.isNotEmpty()) {
            val response = withContext(Dispatchers.IO) {
                fetchMarketingTasks(flag, taskTypes)
            }
            response?.list?.forEach {
                it.taskFlag = "MARKETING_TASK"
                // Example: for tasks [plain, marketing id 7, marketing id 9], queries is {7=1,
                // 9=2}, so a fetched task with id 9 replaces index 2. Fetched tasks with an
                // unknown or null id are dropped.
                val index = queries[it.id?.toString()]
                index?.let { idx ->
                    tasks[idx]=it
                }
            }
        }
        tasks.forEach { task ->
            if (task.isStageTask) {
                val status = task.getStageStatus()
                task.taskFinishStatus = status
                // Status 1 takes finishedIntegral; any other status takes firstUnfinishedIntegral.
                if (status == 1) {
                    task.integralCount = task.finishedIntegral
                } else {
                    task.integralCount = task.firstUnfinishedIntegral
                }
            }
        }
    }
    // Runs even when processTasks gave null, in which case onTasksLoaded receives null.
    withContext(Dispatchers.Main) {
        onTasksLoaded(tasks)
    }
    return tasks
}
