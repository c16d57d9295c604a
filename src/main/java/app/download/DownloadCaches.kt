package app.download

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The shared queue of the download requests (the form of the merged cache that UpdateConfig
 * builds; the temp-file form stands in DownloadCacheUnreached). Each queued request runs its steps
 * in its own job, kept as the request's deferred so a second queueing waits for it to end.
 */
class DownloadCache {
    companion object {
        @JvmField
        var instance: DownloadCache? = null

        @JvmField
        val LOCK = Any()
    }

    val buffer = Channel<DownloadRequest>(Channel.UNLIMITED)

    /** The request queued last under each key. */
    val jobs = ConcurrentHashMap<String, DownloadRequest>()

    /**
     * The consumer runs in GlobalScope, so no lifecycle cancels it and it outlives any caller.
     */
    init {
        GlobalScope.launch {
            for (request in buffer) {
                request.deferred = launch(Dispatchers.IO) { request.handle() }
            }
        }
    }
}
