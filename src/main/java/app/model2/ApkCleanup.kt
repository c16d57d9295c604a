/*
 * Trims cached APK files and then posts the install result notification for one download. Unless
 * silent, run deletes the oldest .apk files in the download cache directory while their combined
 * size is at or above a fixed limit, and it reports each deletion to the registry listener. It
 * then waits briefly and shows a success or failure notification. That notification is built from
 * the request's info plus the package name, version code and message held by this object.
 */
package app.model2

import app.download.DownloadPaths
import app.download.DownloadRequest
import kotlinx.coroutines.delay
import java.io.File

class ApkCleanup(
    private val silent: Boolean,
    private val foreground: Boolean,
    private val manager: DownloadRequest,
    private val packageName: String,
    private val versionCode: Int,
    private val message: String,
) {
    suspend fun run() {
        val info = manager.info
        if (!silent) {
            val cacheFiles =
                File(DownloadPaths.cacheDir).listFiles()?.filter { it.name.endsWith(".apk") }
            // Nothing is trimmed when at most one APK exists, so a single oversized file is always
            // kept.
            if (cacheFiles != null && cacheFiles.size > 1) {
                var remaining = 0L
                for (file in cacheFiles) {
                    remaining += file.length()
                }
                // Delete cached APKs until their total size drops below the limit
                if (remaining >= 207667200L) {
                    // Files go oldest first: for sizes 100M, 80M and 50M (230M in total, over the
                    // limit), only the 100M file is deleted, which leaves 130M.
                    for (file in cacheFiles.sortedBy { f -> f.lastModified() }) {
                        remaining -= file.length()
                        try {
                            if (file.delete()) {
                                // The listener hears only about files that were actually removed,
                                // and receives -1 together with the file name.
                                TagRegistry.instance.listener.onPackageChanged(-1, file.name)
                            }
                        } catch (_: Exception) {
                        }
                        if (remaining < 207667200L) break
                    }
                }
            }
        }
        delay(300L)
        val helper = TagRegistry.instance.listener
        // foreground picks the success notification; the failure variant also passes message.
        if (foreground) {
            helper.showInstallSuccessNotification(
                info.appId,
                info.versionName,
                packageName,
                info.versionCode,
                versionCode,
                info.label,
                info.url,
                silent
            )
        } else {
            helper.showInstallFailNotification(
                info.appId,
                info.versionName,
                packageName,
                info.versionCode,
                versionCode,
                info.label,
                info.url,
                silent,
                message
            )
        }
    }
}
