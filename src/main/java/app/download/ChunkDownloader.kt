/*
 * Downloads one byte range of an update over HTTP into a memory-mapped shadow file and records
 * progress in that chunk's record in a temp file. download sends a Range request and then copies
 * each body read into the mapped region. After each read it advances range.start, stores it in the
 * record and passes the read count to the collector. The loop ends when the body is exhausted or
 * the scope is cancelled, and the response is closed either way.
 */
package app.download

import app.util3.Closeables
import app.util3.MappedFiles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import app.fetch.HttpLog

internal class ChunkDownloader(
    private val source: AppUpdateInfo,
    private val range: DownloadEvent,
    private val client: UpdateConfig,
    private val tracker: UpdateManager,
    private val collector: cq.a_2,
) {
    suspend fun download(scope: CoroutineScope) {
        val url = source.url

        // HTTP ranges include both ends, so start 0 and end 999 request 1000 bytes; after a
        // resume, range.start already holds the saved offset.
        val header = "bytes=${range.start}-${range.end}"
        val headers: Map<String, String> = mapOf("Range" to header)
        HttpLog.log(
            scope,
            "start download index = ${range.index} " +
                " current = ${range.start}, end = ${range.end}"
        )
        val response = client.newRequest(url, headers, true)
        try {
            val bodySource = response.body?.source()

            if (!response.isSuccessful || bodySource == null) throw RuntimeException("Request failed!")

            // 32-byte record of this chunk in the temp file, after a 22-byte header
            val countBuffer = MappedFiles.mapRegion(tracker.tmpFile, range.index * 32L + 22L, 32L)
            // The length is end - start + 1 to match the inclusive range, so start 100 and end 199
            // maps 100 bytes at file offset 100.
            val shadowBuffer =
                MappedFiles.mapRegion(tracker.shadowFile, range.start, range.end - range.start + 1)

            val buffer = ByteArray(client.timeoutMs.toInt())
            var byteRead = bodySource.read(buffer)

            // Cancellation is checked only between reads, so a cancelled scope still finishes the
            // read in progress.
            while (scope.isActive && byteRead != -1) {
                shadowBuffer.put(buffer, 0, byteRead)
                // put advances the mapped buffer's position by the same count, so range.start and
                // the write position stay in step.
                range.start += byteRead

                // current position of the chunk is kept at offset 16 of its record
                countBuffer.putLong(16, range.start)
                collector.k(byteRead)
                byteRead = bodySource.read(buffer)
            }
        } finally {
            Closeables.closeQuietly(response)
        }
    }
}
