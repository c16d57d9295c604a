/*
 * Prepares the target file for a download and then either marks it finished or starts a chunked
 * download. startDownload calls setupForDownload first, because that call sets file, shadowFile
 * and complete. setupForDownload decides completeness by comparing an existing file's length with
 * the expected total. The progress fields are then filled from that total, and bytesDownloaded
 * starts at zero when a download is needed.
 */
package app.download

import app.util3.MappedFiles

import java.io.File

import kotlinx.coroutines.coroutineScope

internal class DownloadFileSetup : DownloadSession() {
    var complete = false
    lateinit var file: File
    lateinit var shadowFile: File

    private fun setupForDownload(info: AppUpdateInfo, expectedSize: Long) {
        file = info.apkFile(true)
        shadowFile = MappedFiles.shadowFileOf(file)

        // caches path
        val cacheFile = File(DownloadPaths.cacheDir)
        if (!cacheFile.exists() || !cacheFile.isDirectory) {
            cacheFile.mkdirs()
        }

        // An existing file of the wrong length is deleted and its shadow is reset. A missing file
        // also resets the shadow, and only an exact length match sets complete.
        if (file.exists()) {
            if (file.length() != expectedSize) {
                // file size not same as total size, regard as a tampered file.
                file.delete()
                MappedFiles.resetFile(shadowFile, 0L)
            } else {
                complete = true
            }
        } else {
            MappedFiles.resetFile(shadowFile, 0L)
        }
    }

    override suspend fun startDownload(
        info: AppUpdateInfo,
        settings: UpdateConfig,
        familyDownloadTotalBytes: Long,
        resumable: Boolean
    ) {
        setupForDownload(info, familyDownloadTotalBytes)

        if (complete) {
            this.totalBytes = familyDownloadTotalBytes
            this.bytesDownloaded = familyDownloadTotalBytes
            this.resumable = resumable
        } else {
            this.bytesDownloaded = 0
            this.totalBytes = familyDownloadTotalBytes
            this.resumable = resumable
            // coroutineScope suspends until downloadChunk and every child coroutine it launches
            // here have finished.
            coroutineScope {
                downloadChunk(this@DownloadFileSetup, info, settings)
            }
        }

    }
}
