package app.download

import app.fetch.HttpLog
import app.util3.Closeables
import app.util3.MappedFiles
import app.util3.metaFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Fetches the file of [info] for [session] in chunks of the settings' size (ChunkDownloader, a few
 * at a time): the server's length comes first, the shadow file is made that long, and each chunk
 * writes its range into it, its bytes counted into the session. Once all of them are there the
 * shadow file becomes the apk file; a cancelled scope stops the chunks and keeps what was written.
 */
internal suspend fun CoroutineScope.downloadChunk(session: DownloadFileSetup, info: AppUpdateInfo, settings: UpdateConfig) {
    val scope = this
    withContext(Dispatchers.IO) {
        val response = settings.newRequest(info.url, null, true)
        val total = try {
            if (!response.isSuccessful) throw RuntimeException("Request failed!")
            response.body?.contentLength() ?: -1L
        } finally {
            Closeables.closeQuietly(response)
        }
        if (total <= 0L) throw RuntimeException("Unknown length!")
        session.totalBytes = total
        session.bytesDownloaded = 0L
        MappedFiles.resetFile(session.shadowFile, total)
        val chunkSize = settings.cacheSize
        val count = ((total + chunkSize - 1) / chunkSize).toInt()
        val tmpFile = session.file.metaFile()
        MappedFiles.resetFile(tmpFile, 22L + count * 32L)
        val tracker = UpdateManager(session.shadowFile, tmpFile)
        val collector = cq.a_2(session)
        val permits = Semaphore(settings.maxRetries)
        HttpLog.log(scope, "download ${info.url}: $total bytes in $count chunks")
        coroutineScope {
            for (index in 0 until count) {
                val start = index * chunkSize
                val end = minOf(start + chunkSize, total) - 1
                launch {
                    permits.withPermit {
                        ChunkDownloader(info, DownloadEvent(index, start, end), settings, tracker, collector).download(this)
                    }
                }
            }
        }
        if (!scope.isActive) throw CancellationException("download cancelled")
        if (session.bytesDownloaded != total) throw RuntimeException("Download incomplete!")
        session.file.delete()
        if (!session.shadowFile.renameTo(session.file)) throw RuntimeException("Rename failed!")
        tmpFile.delete()
        session.complete = true
    }
}
