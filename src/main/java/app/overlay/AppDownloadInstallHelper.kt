package app.overlay

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.fetch.HttpLog
import app.internal.TaggedLambda0
import app.util3.AppContextHolder
import com.welnorix.download.DownloadProvider
import com.welnorix.geniex.R
import java.io.File

/**
 * The two roles of the merged helper that the app reaches (its other role, a gradient value parser,
 * stands in DownloadInstallHelperUnreached): the style of the app's toasts, as app.support2.
 * Constants2.init hands it to the toasts (built with the display density times 100), and the base
 * of the download installer (app.upgrade.UpgradeManager: install, notifications, counters).
 * index is shared mutable state: the toasts' offset reads it and incrementCount changes it.
 */
open class DownloadInstallHelper {
    var index: Int = 0

    /**
     * flag is not used.
     */
    constructor(index: Int, flag: Boolean) {
        this.index = index
    }

    /**
     * The installer's form (UpgradeManager builds type 3): 3000.
     */
    constructor(type: Int) {
        index = 3000
    }

    /**
     * Leaves index at 0.
     */
    constructor()

    /** The toasts' horizontal offset. */
    fun toastXOffset(context: Context): Int {
        return 0
    }

    /** The toasts' gravity: 80, Gravity.BOTTOM. */
    fun toastGravity(): Int {
        return 80
    }

    /** The toasts' offset from the bottom, in pixels. */
    fun toastYOffset(context: Context): Int {
        return index
    }

    open suspend fun canHandle(packageName: String?): Boolean {
        return false
    }

    /** The toasts' view. */
    fun toastView(context: Context): View {
        // Inflating with no parent means the root's XML layout params are not applied. The
        // layout's root must be a TextView, or the cast throws.
        return LayoutInflater.from(context).inflate(R.layout.toast, null) as TextView
    }

    /**
     * Pre-increments and returns the new value; tag is not used.
     */
    open fun incrementCount(tag: String): Int {
        return ++index
    }

    open fun getPkgStatus(pkgMd5: String): Int {
        return 0
    }

    /**
     * A return of 0 only means the installer screen was started, not that the package installed.
     * -1 means the file is missing or no activity could start.
     */
    open fun installApk(pkg: String?, file: File): Int {
        HttpLog.log(this, "install ${file.path}")
        if (!file.exists()) {
            return -1
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val context = DownloadProvider.appContext
        val authority = "${AppContextHolder.getAppContext().packageName}.fileProvider"
        // The authority must match a provider declared for this package, and the file must lie in
        // its configured paths. Otherwise this throws outside the try below.
        val uri = FileProvider.getUriForFile(
            AppContextHolder.getAppContext(),
            authority,
            file
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // This is required because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            AppContextHolder.getAppContext().startActivity(intent)
        } catch (e: Exception) {
            HttpLog.logSimple(e)
            return -1
        }
        return 0
    }

    open fun runCallback(
        pkg: String?,
        file: String?,
        filePath: String?,
        downloadUrl: String?,
        callback: TaggedLambda0?
    ) {
        // The other arguments are not used, and the callback runs on the caller's thread.
        callback?.invoke()
    }

    open fun showInstallFailNotification(
        source: String?,
        channelId: String?,
        pkg: String,
        processId: Int,
        notifyId: Int,
        notificationTitle: String?,
        url: String,
        isTransCoded: Boolean,
        filePath: String?
    ) {
        val launchIntent = Intent()
        launchIntent.setClassName(
            "com.welnorix.geniex",
            "com.welnorix.geniex.LaunchActivity"
        )
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val context = DownloadProvider.appContext
        // Both notification types build the same PendingIntent, with request code 0 and the same
        // component. FLAG_UPDATE_CURRENT therefore lets the latest one's extras replace any
        // earlier ones.
        val intent = PendingIntent.getActivity(
            AppContextHolder.getAppContext(),
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // On API 26 and above, a channel with this id must already be registered, or the
        // notification is not shown.
        val builder = NotificationCompat.Builder(
            AppContextHolder.getAppContext(),
            "GENIEX notification"
        )
            .setContentIntent(intent)
            .setContentTitle(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_fail_title else R.string.install_fail_title
                )
            )
            .setContentText(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_fail else R.string.install_fail,
                    notificationTitle
                )
            )
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notify_app)
            .setAutoCancel(true)
        val notification: Notification = builder.build()
        val notificationManager =
            AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing a notifyId replaces the notification already showing under it.
        notificationManager.notify(notifyId, notification)
    }

    open fun showInstallSuccessNotification(
        source: String?,
        channelId: String?,
        pkg: String,
        processId: Int,
        notifyId: Int,
        notificationTitle: String?,
        url: String,
        isTransCoded: Boolean
    ) {
        val launchIntent = Intent()
        launchIntent.setClassName(
            "com.welnorix.geniex",
            "com.welnorix.geniex.LaunchActivity"
        )
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isTransCoded) {
            // Only download notifications carry the package name to the launch screen.
            launchIntent.putExtra("download", pkg)
        }
        val context = DownloadProvider.appContext
        val intent = PendingIntent.getActivity(
            AppContextHolder.getAppContext(),
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val builder = NotificationCompat.Builder(
            AppContextHolder.getAppContext(),
            "GENIEX notification"
        )
            .setContentIntent(intent)
            .setContentTitle(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_success else R.string.install_success,
                    notificationTitle
                )
            )
            .setContentText(
                AppContextHolder.getAppContext().getString(
                    if (isTransCoded) R.string.download_message else R.string.install_message
                )
            )
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notify_app)
            .setAutoCancel(true)
        val notification: Notification = builder.build()
        val notificationManager =
            AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notifyId, notification)
    }

    open fun onPackageChanged(actionType: Int, pkgMd5: String) {
        // ignore
    }
}
