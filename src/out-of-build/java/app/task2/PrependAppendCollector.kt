/*
 * Starts page loading in one direction for a PagingMediator: mode 0 reads the prepend channel and
 * loads PREPEND, and any other mode reads the append channel and loads APPEND. Both paths read
 * holder.state while holding holder.mutex, wrap the channel flow with a ChannelStartAction, then
 * pass the result to loadPages.
 */
package app.task2

import dq.c1_2
import dq.s_2
import kotlinx.coroutines.sync.withLock

internal class PrependAppendCollector(private val mediator: PagingMediator, private val mode: Int) {

    suspend fun run() {
        // The flow is built while the lock is held; pages are loaded after it is released.
        if (mode == 0) {
            val holder = mediator.holder
            val pipeline = holder.mutex.withLock {
                val state = holder.state
                val flow = c1_2.j(state.prependChannel)
                val action = ChannelStartAction(state, null, 1)
                s_2(action, flow)
            }
            mediator.loadPages(pipeline, LoadDirection.PREPEND)
        } else {
            val holder = mediator.holder
            val pipeline = holder.mutex.withLock {
                val state = holder.state
                val flow = c1_2.j(state.appendChannel)
                val action = ChannelStartAction(state, null, 0)
                s_2(action, flow)
            }
            mediator.loadPages(pipeline, LoadDirection.APPEND)
        }
    }
}
