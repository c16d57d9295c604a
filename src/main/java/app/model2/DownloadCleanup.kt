/*
 * Releases a download request in one of two modes: mode 0 waits for the request's own cleanup,
 * while any other mode removes its job from the store cache, cancels its pending work and releases
 * it.
 */
package app.model2

import app.download.DownloadRequest

class DownloadCleanup(
    private val mode: Int,
    private val manager: DownloadRequest?,
) {
    suspend fun run() {
        if (mode == 0) {
            manager?.awaitCleanup()
            return
        }
        // Outside mode 0 a request is required, and a null one throws here.
        val request = manager!!
        if (!request.isValid()) return
        val cache = request.store.cache
        cache.jobs.remove(request.info.getKey())
        request.deferred?.cancel(null)
        DownloadRequest.release(request)
    }
}
