package app.model2

/**
 * Where an app download stands as its record reports it to the progress flow; the flow stops
 * sampling once the record reaches one of these.
 */
sealed class DownloadStatus

/** All bytes are on disk. */
class CompletedStatus : DownloadStatus()

/** The download stopped with an error. */
class FailedStatus : DownloadStatus()

/** The user dropped the download. */
class CanceledStatus : DownloadStatus()

/** Stopped for now; it can resume. */
class PausedStatus : DownloadStatus()

/** The file was handed to the package installer. */
class InstallingStatus : DownloadStatus()

/** The package installer reported the app as installed. */
class InstalledStatus : DownloadStatus()

/** One sample of a download's progress: [downloaded] of [total] bytes. */
data class DownloadProgress(val downloaded: Long, val total: Long)

/**
 * A download step that keeps the download service in the foreground while it runs; the service
 * keeps its notification for the latest task that is done or in such a step.
 */
interface ForegroundAction
