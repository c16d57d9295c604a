/*
 * Base for a download run. Subclasses implement startDownload, and the session keeps byte counts,
 * resume data and a progress window. await posts a ResultCallback on the IO-backed channel and
 * suspends until its deferred is completed.
 */
package app.download

import app.data.SuspendTask
import app.model2.TimeWindow
import app.util3.ScopeFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

abstract class DownloadSession {
    var bytesDownloaded = 0L
    var totalBytes = 0L
    var resumable = false
    var lastModified = 0L
    val progress = TimeWindow(7, 0L, 0L)
    val scope: Channel<ResultCallback> = ScopeFactory.create(Dispatchers.IO, block = SuspendTask(this, null, 4))

    abstract suspend fun startDownload(
            info: AppUpdateInfo,
            config: UpdateConfig,
            offset: Long,
            resume: Boolean
    ): Any?

    // Queues a request on the channel and waits until it has been answered.
    suspend fun await(): Any? {
        val deferred = CompletableDeferred<Any?>()
        scope.send(ResultCallback(deferred))
        // There is no timeout: if nothing completes the deferred, the caller stays suspended.
        return deferred.await()
    }
}
