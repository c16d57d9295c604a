package app.download

import app.fetch.HttpLog
import app.util3.Closeables
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Fetches the file of [info] for [session]: the bytes go into the session's shadow file, counted
 * into bytesDownloaded as they arrive, and totalBytes takes the length the server reports. Once all
 * of them are there the shadow file becomes the apk file; a cancelled scope stops the fetch and
 * keeps what was written.
 */
internal suspend fun CoroutineScope.downloadChunk(session: DownloadFileSetup, info: AppUpdateInfo, settings: UpdateConfig) {
    val scope = this
    withContext(Dispatchers.IO) {
        HttpLog.log(scope, "start download ${info.url}")
        val response = settings.newRequest(info.url, null, true)
        try {
            val body = response.body
            if (!response.isSuccessful || body == null) throw RuntimeException("Request failed!")
            val length = body.contentLength()
            session.totalBytes = if (length > 0L) length else 0L
            session.bytesDownloaded = 0L
            val source = body.byteStream()
            RandomAccessFile(session.shadowFile, "rw").use { output ->
                output.setLength(0L)
                val buffer = ByteArray(8192)
                var read = source.read(buffer)
                while (scope.isActive && read != -1) {
                    output.write(buffer, 0, read)
                    session.bytesDownloaded += read
                    read = source.read(buffer)
                }
            }
            if (!scope.isActive) throw CancellationException("download cancelled")
            if (session.totalBytes <= 0L) session.totalBytes = session.bytesDownloaded
            if (session.bytesDownloaded != session.totalBytes) throw RuntimeException("Download incomplete!")
            session.file.delete()
            if (!session.shadowFile.renameTo(session.file)) throw RuntimeException("Rename failed!")
            session.complete = true
        } finally {
            // Runs on failure or cancellation too, so the response is always released.
            Closeables.closeQuietly(response)
        }
    }
}
