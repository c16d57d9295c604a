package app.util3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts the actors that serve queued requests one at a time. */
@OptIn(ObsoleteCoroutinesApi::class)
object ScopeFactory {

    /**
     * A channel whose elements [block] receives, one after another, in a coroutine of its own on
     * [context]. The channel is closed when the block ends, and the block is cancelled with the
     * channel's failure when a sender cancels it.
     */
    @JvmStatic
    fun <E> create(context: CoroutineContext, capacity: Int = Channel.RENDEZVOUS, block: suspend ActorScope<E>.() -> Unit): Channel<E> {
        val channel = Channel<E>(capacity)
        val scope = CoroutineScope(context)
        scope.launch {
            val actor = object : ActorScope<E>, CoroutineScope by this, ReceiveChannel<E> by channel {
                override val channel: Channel<E> = channel
            }
            try {
                actor.block()
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
                throw e
            }
        }
        return channel
    }
}
