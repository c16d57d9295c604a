package app.fetch

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Workers share one upstream channel, so results go downstream in completion order, not input
 * order.
 */
internal suspend fun CoroutineScope.concurrentFetch(
  upstreamChannel: Channel<Any?>,
  downstreamChannel: Channel<Any?>,
  map: suspend (CoroutineScope, Any?) -> Any?,
  itemsFetchedCounter: AtomicInteger,
  originalItems: ArrayList<Any?>,
) {
  // Cancels the upstream channel once done or on failure; a failure is rethrown.
  upstreamChannel.consumeEach { upstreamItem ->
    val item = map(this, upstreamItem)
    // The item is sent before it is counted, so the last item is in the channel before it closes.
    downstreamChannel.send(item)
    // The worker that sends the last item closes the downstream channel.
    if (itemsFetchedCounter.incrementAndGet() == originalItems.size) {
      downstreamChannel.close()
    }
  }
}
