package app.download

import android.annotation.SuppressLint
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.model2.TagRegistry
import app.util3.AppContextHolder
import com.welnorix.download.NotificationReceiver
import com.welnorix.geniex.R
import app.fetch.HttpLog
import app.model2.CanceledStatus
import app.model2.CancelledState
import app.model2.CompletedState
import app.model2.CompletedStatus
import app.model2.DownloadProgress
import app.model2.DownloadState
import app.model2.DownloadStatus
import app.model2.DownloadedState
import app.model2.DownloadingState
import app.model2.FailedStatus
import app.model2.IdleState
import app.model2.PausedState
import app.model2.TimeWindow
import app.model2.VerifyingState
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One app download: its [info], the state machine of its steps, and the status and progress flows
 * that DownloadService collects. A queued request runs [handle]: [check] (a complete file on disk
 * ends it at once), then [prepare], [resolve] (the bytes), [verify] (the checksum) and [finish].
 */
class DownloadRequest(val info: AppUpdateInfo, val config: UpdateConfig) {

    /** The notification DownloadService shows for this download. */
    class Notification(val id: Int, val builder: NotificationCompat.Builder)

    /** The settings the request was made with; the download code names them its store. */
    val store: UpdateConfig get() = config

    val machine: DownloadStateMachine = DownloadStateMachine(this)

    /** Bytes done and total of the current step, attached to each state the machine enters. */
    val window = TimeWindow(3, 0L, 0L)

    /** The last status reached; null while the download is still running. */
    val statusFlow = MutableStateFlow<DownloadStatus?>(null)

    val progressFlow = MutableStateFlow(DownloadProgress(0L, 0L))

    /** The combined status and progress flow, built once by DownloadService. */
    var combined: Flow<*>? = null

    /** DownloadService's collector of [combined]. */
    var job: Job? = null

    /** The queued run of [handle]; cancelled when the request is cleaned up. */
    var deferred: Job? = null

    /** Hears every status the request reaches; a request with one needs no download service. */
    var listener: ((DownloadStatus) -> Unit)? = null

    var session: DownloadSession? = null

    /**
     * The notification DownloadService goes foreground with; its id comes from the shared
     * counter of the download notifications.
     */
    var notification: Notification? = Notification(
        TagRegistry.listener.incrementCount(info.getKey()),
        NotificationCompat.Builder(AppContextHolder.appContext(), "GENIEX notification")
            .setSmallIcon(R.drawable.ic_notify_app)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentTitle(AppContextHolder.appContext().getString(R.string.download_notify_title, info.label))
            .setProgress(100, 0, true)
    )

    /** Set by the IO step before queueing: a free data asset covers this download. */
    var hasAsset = false

    /** The message of the last failure, if any. */
    var error: String? = null

    /** The file's length as the server last reported it ([fetchSize]); -1 while unknown. */
    var contentLength = -1L

    /** The file's length: the progress total once known, else the length [fetchSize] read. */
    val totalSize: Long get() = readProgress().total.takeIf { it > 0L } ?: contentLength

    private var keep = false

    val notificationId: Int get() = notification?.id ?: 0

    val status: DownloadStatus? get() = statusFlow.value

    fun state(): DownloadState = machine.state

    fun status(): DownloadStateMachine = machine

    /** Whether the request stays registered after its service task ends. */
    fun setPersistent(persistent: Boolean) {
        keep = persistent
    }

    fun isPersistent(): Boolean = keep

    fun isDone(): Boolean = machine.state is DownloadedState || machine.state is CompletedState

    fun isFinished(): Boolean = statusFlow.value != null

    /** The request is the one registered under its key. */
    fun isValid(): Boolean = DownloadRegistry.tasks[info.getKey()] === this

    fun downloadFile(): File = info.apkFile(false)

    fun targetFile(): File = downloadFile()

    fun installFile(): File = downloadFile()

    fun readProgress(): DownloadProgress {
        val current = session
        return if (current == null) progressFlow.value
        else DownloadProgress(current.bytesDownloaded, current.totalBytes)
    }

    private fun enter(next: DownloadState) {
        machine.setState(next, window)
    }

    private fun report(next: DownloadStatus) {
        statusFlow.value = next
        listener?.invoke(next)
    }

    /** Runs the steps of a queued request; a failure ends it with its message. */
    suspend fun handle(): Any? {
        try {
            if (check(this)) {
                complete(this)
                return null
            }
            prepare(this)
            resolve(this, session)
            sync()
            if (verify(this)) finish(this)
        } catch (exception: CancellationException) {
            enter(PausedState())
            throw exception
        } catch (exception: Exception) {
            fail(this, exception.message)
        }
        return null
    }

    /** Copies the session's byte counts into the progress flow and the state window. */
    suspend fun sync(): Any? {
        val progress = readProgress()
        window.start = progress.downloaded
        window.end = progress.total
        progressFlow.value = progress
        return null
    }

    /**
     * Asks the server for the file's length (its Content-Length) on the calling thread, without
     * reading the body; -1 when the header is absent or the request fails.
     */
    fun fetchSize(): Long {
        var length = -1L
        try {
            config.newRequest(info.url, null, false).use { response ->
                if (response.isSuccessful) {
                    length = response.header("Content-Length")?.toLongOrNull() ?: -1L
                }
            }
        } catch (exception: Exception) {
            HttpLog.logSimple(exception)
        }
        contentLength = length
        return length
    }

    /**
     * DownloadService's collector of the (status, progress) pairs (androidx.lifecycle.r kind 17):
     * the notification shows the progress while the request runs, then that it installs or why
     * it failed, and loses its cancel action once the request ended.
     */
    @SuppressLint("MissingPermission")
    fun showProgress(value: Any?) {
        val holder = notification ?: return
        val (status, progress) = value as Pair<*, *>
        val context = AppContextHolder.appContext()
        val builder = holder.builder
        builder.clearActions()
        when (status) {
            null -> {
                val current = progress as DownloadProgress
                val percent = if (current.total > 0L) (current.downloaded * 100 / current.total).toInt() else 0
                builder.setOngoing(true)
                    .setProgress(100, percent, current.total <= 0L)
                    .setContentText("$percent%")
                    .addAction(
                        0,
                        context.getString(android.R.string.cancel),
                        NotificationReceiver.logger.cancelPendingIntent(context, holder.id, info.getKey())
                    )
            }
            is CompletedStatus -> builder.setOngoing(false).setProgress(0, 0, false)
                .setContentText(context.getString(R.string.installing))
            else -> builder.setOngoing(false).setProgress(0, 0, false).setContentText(error)
        }
        NotificationManagerCompat.from(context).notify(holder.id, builder.build())
    }

    /**
     * Stops the download (its queued run) and drops the request, which ends cancelled;
     * [deleteFile] also removes what was fetched.
     */
    fun cancel(deleteFile: Boolean) {
        deferred?.cancel()
        store.cache.jobs.remove(info.getKey(), this)
        if (deleteFile) downloadFile().delete()
        release(this)
    }

    /** Waits for the service's collector to stop and drops the combined flow. */
    suspend fun awaitCleanup() {
        job?.cancelAndJoin()
        job = null
        combined = null
    }

    companion object {

        /** Queued and waiting: clears any earlier status. */
        @JvmStatic
        suspend fun prepare(request: DownloadRequest): Any? {
            request.error = null
            request.statusFlow.value = null
            request.enter(IdleState())
            return null
        }

        /** Fetches the bytes through the request's session (a new file session when none). */
        @JvmStatic
        suspend fun resolve(request: DownloadRequest, session: DownloadSession?): Any? {
            val current = session ?: request.session ?: DownloadFileSetup().also { request.session = it }
            request.enter(DownloadingState())
            current.startDownload(request.info, request.config, current.bytesDownloaded, current.resumable)
            return null
        }

        /**
         * Checks the file against the MD5 the request was made with (the last argument: the store
         * page passes its md5 there and the app's icon as the fifth); a mismatch deletes it and fails.
         */
        @JvmStatic
        suspend fun verify(request: DownloadRequest): Boolean {
            request.enter(VerifyingState())
            val expected = request.info.signature
            if (expected.isNullOrEmpty()) return true
            val file = request.downloadFile()
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            val actual = digest.digest().joinToString("") { "%02x".format(it) }
            if (actual.equals(expected, ignoreCase = true)) return true
            file.delete()
            fail(request, "checksum mismatch")
            return false
        }

        /** All bytes are on disk and checked. */
        @JvmStatic
        suspend fun finish(request: DownloadRequest): Any? {
            request.enter(DownloadedState())
            complete(request)
            return null
        }

        /** True when a complete file for this version is already on disk. */
        @JvmStatic
        suspend fun check(request: DownloadRequest): Boolean = request.machine.state is DownloadedState

        @JvmStatic
        fun complete(request: DownloadRequest) {
            val length = request.downloadFile().length()
            request.progressFlow.value = DownloadProgress(length, length)
            request.enter(CompletedState())
            request.report(CompletedStatus())
        }

        @JvmStatic
        fun fail(request: DownloadRequest, message: String?) {
            request.error = message
            request.enter(PausedState())
            request.report(FailedStatus())
        }

        /** Drops the request from the registry and marks it cancelled. */
        @JvmStatic
        fun release(request: DownloadRequest) {
            DownloadRegistry.tasks.remove(request.info.getKey(), request)
            request.enter(CancelledState())
            if (request.statusFlow.value == null) request.report(CanceledStatus())
        }
    }
}
