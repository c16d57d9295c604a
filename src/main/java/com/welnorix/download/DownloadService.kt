/*
 * Runs each tagged download as a foreground service, then installs the downloaded packages one at
 * a time. onStartCommand looks up the request for the intent's "tag" in TagRegistry, starts
 * collecting its combined status and progress flow on serviceScope, and shows the request's
 * notification as the foreground one. Install requests wait in installQueue. installNextPackage
 * starts the head and records it in installingPackages. checkInstalledPackages clears finished or
 * stale entries through removeTask, which starts the next install and refreshes the foreground
 * notification, or stops the service once the registry is empty.
 */
package com.welnorix.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.balance.MultiScreenSuspendLambda
import app.device.telemetry.DispatchHandler
import app.download.DownloadCallback
import app.download.DownloadRegistry
import app.download.DownloadRequest
import app.model2.DownloadProgress
import app.model2.DownloadStatus
import app.fetch.HttpLog
import app.model2.ApkCleanup
import app.model2.DownloadCleanup
import app.model2.ForegroundAction
import app.model2.InstallResultReceiver
import app.model2.NotificationFactory
import app.model2.TagRegistry
import app.model2.Tick2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class DownloadService : Service() {
    /**
     * Tags waiting to be installed, oldest first; only installNextPackage takes from it, always
     * from the head.
     */
    val installQueue = ArrayList<String>()
    /**
     * Tags with an install in flight, mapped to the value installApk returned and the start time
     * in milliseconds; checkInstalledPackages treats each key as a package name.
     */
    val installingPackages = HashMap<String, Tick2>()
    val foregroundNotificationId = 100
    val foregroundNotification = lazy(NotificationFactory(1, this)) as Lazy<Notification>
    /**
     * Runs the flow collectors and DownloadCleanup jobs; it is cancelled in onDestroy.
     */
    val serviceScope = CoroutineScope(Dispatchers.IO)
    val notificationManager = lazy(NotificationFactory(0, this)) as Lazy<NotificationManager>
    val handler = DispatchHandler(4, this)
    @set:JvmName("setForegroundState")
    var isForeground = false
    val packageAddedReceiver = InstallResultReceiver(0, this)
    val upgradeReceiver = InstallResultReceiver(1, this)

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs the "package"
            // data scheme to match them.
            val intentFilter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            intentFilter.addDataScheme("package")
            registerReceiver(this.packageAddedReceiver, intentFilter)
            val intentFilter2 = IntentFilter("com.welnorix.upgrade.INSTALL_ACTION")
            intentFilter2.addAction("com.welnorix.upgrade.CANCEL_ACTION")
            registerReceiver(this.upgradeReceiver, intentFilter2)
        } catch (ignore: Exception) {
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating an existing channel again does not add a
        // second one.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "GENIEX notification",
                "GENIEX notification",
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A missing or empty tag skips all request handling; only the empty-registry check at
            // the end runs.
            val tag: String? = intent.getStringExtra("tag")
            val tag2 = tag ?: ""
            val install = intent.getBooleanExtra("install", false)
            if (!TextUtils.isEmpty(tag2)) {
                val req = TagRegistry.instance.findByTag(tag2)
                if (req != null) {
                    val scope = this.serviceScope
                    val deferredResult = req.job
                    // Collection starts only when no job exists or the previous one was cancelled,
                    // so repeated starts for a running download add no second collector.
                    if (deferredResult == null || deferredResult.isCancelled) {
                        // The combined flow is built once and cached on the request, so a
                        // restarted job reuses it.
                        if (req.combined == null) {
                            val statusFlow = req.statusFlow
                            val progressFlow = req.progressFlow
                            val progressTransform = MultiScreenSuspendLambda(req, null, 17)
                            // flatMapLatest drops the previous inner flow whenever progressFlow
                            // emits; with filterNotNull below, combine waits for both a status and
                            // the first non-null progress before emitting.
                            val mappedProgress = progressFlow.flatMapLatest { (progressTransform as suspend (Any?) -> Any?)(it) as Flow<DownloadProgress?> }
                            val progressSource = mappedProgress.filterNotNull()

                            val combineBlock = DownloadCallback(3, null, 0)
                            req.combined = combine(statusFlow, progressSource) { status, progress -> combineBlock(status, progress) }
                        }

                        val combined = req.combined!!

                        val collectAction = androidx.lifecycle.r(req, null, 17)
                        req.job = combined.onEach(collectAction).launchIn(scope)
                    }
                    val notificationHolder = req.notification
                    if (notificationHolder != null) {
                        // Only the first request with a notification promotes the service here;
                        // later switches go through updateForegroundNotification.
                        if (!this.isForeground) {
                            this.notificationManager.value.cancel(999)
                            val notify = notificationHolder.id
                            val notification = (notificationHolder.builder as NotificationCompat.Builder).build()
                            startForeground(notify, notification)
                            this.isForeground = true
                        }
                        if (install) {
                            this.installQueue.add(tag2)
                            // Starts an install only when the tag just added is alone in the queue
                            // and nothing is installing. Example: A arrives with both empty and
                            // starts at once; B, arriving while A is in installingPackages, waits
                            // until removeTask for A calls installNextPackage.
                            if (this.installQueue.size == 1 && this.installingPackages.isEmpty()) {
                                installNextPackage()
                            }
                        }
                    }
                }
            }
        }
        // With no registered tasks the generic notification still puts the service in the
        // foreground, and message 999 is posted to handler five seconds later.
        if (!TagRegistry.instance.hasItems()) {
            val value: Notification = this.foregroundNotification.value
            startForeground(this.foregroundNotificationId, value)
            handler.sendEmptyMessageDelayed(999, 5000L)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(this.packageAddedReceiver)
            unregisterReceiver(this.upgradeReceiver)
        } catch (ignore: Exception) {
        }
        // Drops pending 999 and 1000 messages so none is handled after destruction.
        this.handler.removeCallbacksAndMessages(null)
        this.serviceScope.cancel()
        this.isForeground = false
        stopForeground(true)
        HttpLog.log(this, "download service onDestroy")
    }


    /**
     * The head is removed from the queue even when its request is gone. A negative id from
     * installApk counts as a failed start and goes through removeTask, which moves on to the next
     * queued tag.
     */
    fun installNextPackage() {
        val pkg: String? = this.installQueue.getOrNull(0)
        if (pkg != null) {
            this.installQueue.remove(pkg)
            val registry = TagRegistry.instance
            val req = registry.findByTag(pkg)
            if (req != null) {
                HttpLog.log(this, "install $pkg")
                val id = registry.listener.installApk(pkg, req.installFile())
                if (id >= 0) {
                    val beginInstallMs: Tick2 = Tick2(id, System.currentTimeMillis())
                    this.installingPackages[pkg] = beginInstallMs
                    if (this.installingPackages.isNotEmpty()) {
                        // The check is posted only when none is pending, so several installs share
                        // one 10-second timer.
                        if (!handler.hasMessages(1000)) {
                            this.handler.sendEmptyMessageDelayed(1000, 10000)
                        }
                        return
                    }
                    return
                }
                HttpLog.log(this, "install $pkg fail")
                removeTask(pkg, false, false, false, null)
            }
        }
    }

    /**
     * Ends a task. Cleanup runs on serviceScope, and the entry stays persistent only when neither
     * removeEntry nor installed is set. Example: removeTask(tag, true, false, false, null) for a
     * task with notification 7 clears persistence, drops the tag from installingPackages, starts
     * the next install and cancels notification 7.
     */
    fun removeTask(reason: String, installed: Boolean, removeEntry: Boolean, silent: Boolean, message: String?) {
        val task = TagRegistry.instance.findByTag(reason)
        val cleanup = DownloadCleanup(0, task)
        this.serviceScope.launch { cleanup.run() }
        // A null task yields 0, which skips the notification, queue and ApkCleanup steps.
        val notificationId = task?.notificationId ?: 0
        if (task != null) {
            task.setPersistent(!removeEntry && !installed)
        }
        if (notificationId > 0 && !silent) {
            if (!removeEntry) {
                this.installingPackages.remove(reason)
                installNextPackage()
            }
            this.notificationManager.value.cancel(notificationId)
        }
        // Runs even for silent removals, so the foreground notification is refreshed, or the
        // service stopped once the registry empties.
        updateForegroundNotification()
        if (notificationId > 0 && task != null && !silent) {
            val apkCleanup = ApkCleanup(
                removeEntry,
                installed,
                task,
                reason,
                notificationId,
                message.orEmpty()
            )
            // Launched in GlobalScope, so cancelling serviceScope in onDestroy does not stop it.
            GlobalScope.launch(Dispatchers.IO) { apkCleanup.run() }
        }
    }

    /**
     * With no tasks the service stops. Otherwise the notification of the last done or
     * foreground-state task becomes the foreground one; if none qualifies, nothing changes.
     */
    fun updateForegroundNotification() {
        val registry = TagRegistry.instance
        if (!registry.hasItems()) {
            stopSelf()
            return
        }
        val req = registry.getMostRecentValidTask()
        if (req != null) {
            val notificationHolder = req.notification
            if (notificationHolder != null) {
                this.notificationManager.value.cancel(999)
                val notify = notificationHolder.id
                val notification = (notificationHolder.builder as NotificationCompat.Builder).build()
                startForeground(notify, notification)
            }
        }
    }

    // Last registered task that is done or still in the foreground state.
    private fun TagRegistry.getMostRecentValidTask(): DownloadRequest? {
        (cfg.registry as DownloadRegistry).javaClass
        var task: DownloadRequest? = null
        try {
            // Later matches overwrite earlier ones, so the last qualifying task in the map's
            // iteration order wins; an exception ends the scan and keeps the match found so far.
            for (value in DownloadRegistry.tasks.values.filterIsInstance<DownloadRequest>()) {
                if (value.isDone() || value.state() is ForegroundAction) {
                    task = value
                }
            }
        } catch (_: Exception) {
        }
        return task
    }

    companion object {
            fun checkInstalledPackages(service: DownloadService): Boolean {
                val handler = service.handler
                // Tags are collected first and removed after the loop, because removeTask can
                // delete from installingPackages, and changing the map while iterating it would
                // throw ConcurrentModificationException.
                val toRemoveFinished = ArrayList<String>()
                val toRemoveStale = ArrayList<String>()
                for ((packageName, tick) in service.installingPackages) {
                    // Finished once the installed version is newer than the one recorded at install time.
                    val isFinished = try {
                        val packageInfo = service.packageManager.getPackageInfo(
                            packageName,
                            0
                        )
                        // Example: if installApk returned 41, the entry is finished once the
                        // package reports versionCode 42 or more; while the package is missing,
                        // getPackageInfo throws and the entry counts as unfinished.
                        packageInfo.versionCode > tick.count
                    } catch (ignore: Exception) {
                        false
                    }

                    if (isFinished) {
                        toRemoveFinished.add(packageName)
                    } else if (System.currentTimeMillis() - tick.timestampMillis > 60_000L) {
                        toRemoveStale.add(packageName)
                    }
                }

                val finishedCount = toRemoveFinished.size
                for (i in 0 until finishedCount) {
                    service.removeTask(
                        toRemoveFinished[i],
                        true,
                        false,
                        false,
                        null
                    )
                }

                val staleCount = toRemoveStale.size
                for (i in 0 until staleCount) {
                    service.removeTask(
                        toRemoveStale[i],
                        false,
                        false,
                        false,
                        null
                    )
                }

                // Re-arms the 10-second check while installs remain, unless one is already
                // pending.
                if (service.installingPackages.isNotEmpty() && !handler.hasMessages(1000)) {
                    handler.sendEmptyMessageDelayed(1000, 10_000L)
                }

                // True when at least one entry was removed.
                return toRemoveFinished.isNotEmpty() || toRemoveStale.isNotEmpty()
            }
    }
}
