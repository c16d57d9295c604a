/*
 * Keeps download requests in the shared DownloadRegistry.tasks map, keyed by the key of an
 * AppUpdateInfo. getOrCreate builds that info from its arguments, reuses any request already
 * stored under the key, and otherwise creates one with the shared cfg and stores it. instance
 * returns the object itself, and listener returns whatever pool holds at the time of the call.
 */
package app.model2

import app.download.AppUpdateInfo
import app.download.DownloadRegistry
import app.download.DownloadRequest
import app.download.UpdateConfig
import app.overlay.DownloadInstallHelper

object TagRegistry {

    val cfg = UpdateConfig()

    var pool: DownloadInstallHelper = app.upgrade.UpgradeManager.instance

    /** The registry itself, as the download and install code names it. */
    val instance: TagRegistry get() = this

    /** The helper that hears of package changes and shows the install results: the pool. */
    val listener: DownloadInstallHelper get() = pool

    fun findByTag(tag: String): DownloadRequest? =
        DownloadRegistry.tasks[tag] as DownloadRequest?

    fun hasItems(): Boolean {
        // Counts the entries by walking the map, so the result is true as soon as one task is
        // stored.
        var ids = 0; DownloadRegistry.tasks.forEach { _, _ -> ids++ }
        return ids > 0
    }

    fun getOrCreate(
        taskId: String?,
        fileId: String?,
        url: String,
        readyFlag: Boolean,
        fileHash: String?,
        pkg: String,
        label: String,
        vRank: Int,
        launch: Boolean,
        leaking: Boolean,
        signature: String?
    ): DownloadRequest {
        val info = AppUpdateInfo(taskId, fileId, url, readyFlag, fileHash, pkg, label, vRank, launch, leaking, signature)
        // When a request already exists for this key, it is returned unchanged and the freshly
        // built info is dropped.
        var req = findByTag(info.key)
        if (req == null) req = DownloadRequest(info, cfg)
        @Suppress("UNCHECKED_CAST")
        val tasks = DownloadRegistry.tasks as MutableMap<String, DownloadRequest>
        // Stores only into an empty slot, so a request already registered under the key is never
        // replaced.
        if (tasks[req.info.key] == null) tasks[req.info.key] = req
        val stored = tasks[req.info.key]!!
        return req
    }
}
