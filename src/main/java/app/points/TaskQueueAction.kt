/*
 * Runs one task action for the point mall fragment as a no-argument callback. Codes 0 and 1 put a
 * status-0 task back at the head of the content queue. Any other code, including the 2 set by the
 * secondary constructor, refreshes the task's status through launchSignIn.
 */
package app.points

import app.account.TaskInfo

class TaskQueueAction(
    private val task: TaskInfo,
    private val owner: PointMallFragment,
    private val action: Int,
) : () -> Unit {

    constructor(owner: PointMallFragment, task: TaskInfo) : this(task, owner, 2)

    override fun invoke() {
        when (action) {
            0 -> {
                // Only a task in status 0 goes back to the head of the queue
                if (task.status == 0) {
                    // Nothing is queued while contentBinding is null.
                    owner.contentBinding?.let { it.queue.tasks.addFirst(task) }
                }
            }
            1 -> {
                if (task.status == 0) {
                    owner.contentBinding?.let { it.queue.tasks.addFirst(task) }
                }
            }
            else -> {
                val viewModel = owner.taskViewModel
                viewModel.launchSignIn({ RewardViewModel.refreshTaskStatus(viewModel, task, task.index) }, true)
            }
        }
    }
}
