package app.points

import state.BooleanState
import app.account.IntegralRepository

class Task4CompleteAction(val viewModel: TaskViewModel) {
    suspend fun run() {
        val tasks1 = IntegralRepository.getTasks(2, false) ?: return
        // Only the first completable type-4 task is finished per run.
        val tasks = tasks1.filter { it.taskType?.toInt() == 4 && it.isCompletable() }
        val task = tasks.getOrNull(0) ?: return
        val taskId = task.id ?: return
        // The id is narrowed to Int, so larger values wrap.
        IntegralRepository.finishTask(4, taskId.toLong().toInt())
        task.taskFinishStatus = 1
        viewModel.taskEvent.post(BooleanState(task))
    }
}
