package app.download

/**
 * One byte range of a download, fetched by one ChunkDownloader: [start] moves on as its bytes
 * arrive, [end] is its last byte (both ends included); [index] is its record in the meta file.
 */
class DownloadEvent(val index: Int, var start: Long, val end: Long)
