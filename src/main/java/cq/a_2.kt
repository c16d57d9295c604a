package cq

import app.download.DownloadSession

/** Counts the bytes that the chunks of a download write into its session ([k] per write). */
class a_2(private val session: DownloadSession) {

    fun k(bytes: Int) {
        synchronized(this) {
            session.bytesDownloaded += bytes
        }
    }
}
