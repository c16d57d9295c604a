package downloader

import app.download.DownloadRequest
import app.download2.DownloadJob
import app.model2.CompletedStatus
import app.model2.TagRegistry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts app downloads from an install prompt: [createTask] finds or registers the request for an
 * app, and [download] queues it on the shared download cache. When a request completes, the
 * [callback] gets it, then the caller's own install action runs.
 */
object DownloadManager {

    /** Hears each request that [download] started once all its bytes are on disk. */
    var callback: ((DownloadRequest) -> Unit)? = null

    /** The request registered for this app; one is made and registered when there is none. */
    fun createTask(
        taskId: String?,
        versionName: String?,
        url: String,
        mandatory: Boolean,
        checksum: String?,
        packageName: String?,
        label: String?,
        versionCode: Int,
        autoInstall: Boolean,
        downloaded: Boolean,
        signature: String?
    ): DownloadRequest = TagRegistry.getOrCreate(
        taskId, versionName, url, mandatory, checksum, packageName.orEmpty(), label.orEmpty(),
        versionCode, autoInstall, downloaded, signature
    )

    /**
     * Queues the download of [url] for the app [appId]: the request registered for it by
     * [createTask] is reused, else one is made with no version data.
     */
    fun download(url: String, appId: String?, title: String?, onInstall: () -> Unit) {
        val key = if (appId.isNullOrEmpty()) url else appId
        val request = TagRegistry.findByTag(key)
            ?: createTask(null, null, url, false, null, appId, title, 0, true, false, null)
        GlobalScope.launch {
            DownloadJob(request, request.info.downloaded, false).invoke(this)
            val status = request.statusFlow.filterNotNull().first()
            if (status is CompletedStatus) {
                callback?.invoke(request)
                onInstall()
            }
        }
    }
}
