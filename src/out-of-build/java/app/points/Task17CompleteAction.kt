package app.points

import state.BooleanState
import app.account.IntegralRepository

class Task17CompleteAction(val viewModel: TaskViewModel) {
    suspend fun run() {
        val tasks1 = IntegralRepository.getTasks(2, false) ?: return
        // Only the first completable type-17 task is finished per run. None means nothing happens.
        val task = tasks1.filter { it.taskType?.toInt() == 17 && it.isCompletable() }.getOrNull(0) ?: return
        val taskId = task.id ?: return
        // The id is narrowed to Int, so larger values wrap.
        IntegralRepository.finishTask(17, taskId.toLong().toInt())
        task.taskFinishStatus = 1
        viewModel.taskEvent.post(BooleanState(task))
    }
}
