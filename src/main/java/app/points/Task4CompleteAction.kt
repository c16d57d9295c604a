/*
 * Finds the first enabled task whose taskType is 4, reports it finished through
 * IntegralRepository, sets its taskFinishStatus to 1 and posts it wrapped in a BooleanState to
 * taskEvent. A null task list, no match or a null id ends the run before any report.
 */
package app.points

import state.BooleanState
import kotlin.coroutines.Continuation
import app.account.IntegralRepository

class Task4CompleteAction(val viewModel: TaskViewModel) : suspend () -> Unit {

    /** The form the settings screen launches it in (a request block with its completion). */
    constructor(viewModel: TaskViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke() = run()

    suspend fun run() {
        val tasks1 = IntegralRepository.getTasks(false) ?: return
        val tasks = tasks1.filter { it.taskType?.toInt() == 4 && it.enabled }
        val task = tasks.getOrNull(0) ?: return
        val taskId = task.id ?: return
        IntegralRepository.reportTaskFinish(4, taskId.toLong().toInt())
        task.taskFinishStatus = 1
        viewModel.taskEvent.post(BooleanState(task))
    }
}
