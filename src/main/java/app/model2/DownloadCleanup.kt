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
        // Any mode other than 0 requires a manager. A null manager throws here.
        val m = manager!!
        if (!m.isValid()) return
        val cache = m.store.cache
        cache.jobs.remove(m.info.getKey())
        m.deferred?.cancel(null)
        DownloadRequest.release(m)
    }
}
