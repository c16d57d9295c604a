/*
 * Runs each list item through a pool of concurrent workers. One coroutine feeds the items into an
 * upstream channel, and the workers fetch them and send the results downstream. The caller drains
 * the downstream channel until the worker handling the last item closes it, so results come back
 * in completion order.
 */
package app.fetch

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun CoroutineScope.fetchAll(
  originalItems: ArrayList<Any?>,
  maxConcurrentRequestsCount: Int,
  requestThrottler: CoroutineContext,
  fetch: suspend (CoroutineScope, Any?) -> Any?,
): List<Any?> {
  // Empty input returns at once, since no worker would ever close the downstream channel and the
  // drain below would never end.
  if (originalItems.isEmpty()) {
    return emptyList()
  } else {
    val upstreamChannel = Channel<Any?>()
    val downstreamChannel = Channel<Any?>()
    val itemsFetchedCounter = AtomicInteger(0)

    launch {
      originalItems.forEach { item -> upstreamChannel.send(item) }
      upstreamChannel.close()
    }

    for (i in 0 until maxConcurrentRequestsCount) {
      launch(requestThrottler) {
        concurrentFetch(
          upstreamChannel = upstreamChannel,
          downstreamChannel = downstreamChannel,
          map = fetch,
          itemsFetchedCounter = itemsFetchedCounter,
          originalItems = originalItems,
        )
      }
    }

    val fetchedItems = ArrayList<Any?>()
    for (item in downstreamChannel) {
      fetchedItems.add(item)
    }
    return fetchedItems
  }
}
