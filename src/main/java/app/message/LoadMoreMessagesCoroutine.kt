/*
 * One class serves as two suspend callbacks chosen by type. Any type other than 0 collects the
 * view model's state flow, skipping nulls, and passes each latest value to a type-0 instance. That
 * instance reads the value as a list position and marks the messages up to it.
 */
package app.message

import ads.events.SuspendBlock
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class LoadMoreMessagesCoroutine(
    val viewModel: MessageViewModel,
    val type: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(argument: Any?) {
        when (type) {
            0 -> markRead((argument as Number).toInt())
            else -> viewModel.stateFlow.filterNotNull().collectLatest(LoadMoreMessagesCoroutine(viewModel, 0))
        }
    }

    // Marks every message up to the given position as read and saves them
    private fun markRead(position: Int) {
        val list = viewModel.liveData.value
        if (list != null) {
            // take(position + 1) covers indexes 0 through position; position 2 marks the first
            // three messages, and a shorter list is marked whole.
            val marked = list.take(position + 1)
            for (message in marked) {
                // The flag is changed on the objects held by liveData itself, so the list already
                // shown sees the new value.
                message.readFlag = 1
            }
            viewModel.launchTask(
                SuspendBlock(marked, null, 15),
                false
            )
        }
    }
}
