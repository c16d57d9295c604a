/*
 * Routes broadcasts to the download service according to mode. Mode 0 treats a package-added
 * broadcast as a successful install and removes that package's task. Any other mode handles two
 * custom actions. An install result resolves the package from its extras, checks the installed
 * state when the result did not come from a download, and removes the task with the outcome. A
 * cancel dismisses either the service's foreground notification or the notification of the manager
 * registered under the given tag, then refreshes the foreground notification.
 */
package app.model2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.net.Uri
import android.text.TextUtils
import app.fetch.HttpLog
import com.welnorix.download.DownloadService

class InstallResultReceiver(private val mode: Int, private val service: DownloadService) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (mode) {
            0 -> {
                if (intent != null && Intent.ACTION_PACKAGE_ADDED == intent.action) {
                    val data: Uri? = intent.data
                    // For a URI such as package:com.example.app, the scheme-specific part is the
                    // bare package name com.example.app.
                    val schemeSpecificPart = data?.schemeSpecificPart
                    HttpLog.log(this, "ACTION_PACKAGE_ADDED $schemeSpecificPart")
                    if (schemeSpecificPart != null) {
                        service.removeTask(schemeSpecificPart, true, false, false, null)
                    }
                }
            }

            else -> {
                // This is read through value only in the cancel branch, so install results never
                // resolve the notification manager.
                val notificationManagerLazy = service.notificationManager
                if (intent != null) {
                    if ("com.welnorix.upgrade.INSTALL_ACTION" == intent.action) {
                        var success = intent.getBooleanExtra("success", false)
                        val download = intent.getBooleanExtra("download", false)
                        val later = intent.getBooleanExtra("later", false)
                        var pkg = intent.getStringExtra("tag")
                        // The tag extra wins, and the installer's package-name extra is used only
                        // when tag is null or empty.
                        if (TextUtils.isEmpty(pkg)) {
                            pkg = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
                            HttpLog.log(this, "upgrade action package $pkg")
                            if (TextUtils.isEmpty(pkg)) {
                                // With no package at all, the service moves on to the next queued
                                // install unless checkInstalledPackages returns true, and no task
                                // is removed.
                                if (!DownloadService.checkInstalledPackages(service)) {
                                    service.installNextPackage()
                                }
                                return
                            }
                        }
                        if (pkg != null && !TextUtils.isEmpty(pkg)) {
                            // For non-download results, the broadcast's success flag is replaced
                            // by what PackageManager reports: a lookup that throws, or a version
                            // code of 0, counts as not installed.
                            if (!download) {
                                val pi = service.packageManager
                                var installed = false
                                try {
                                    val packageInfo: PackageInfo = pi.getPackageInfo(pkg, 0)
                                    if (packageInfo.versionCode > 0) {
                                        installed = true
                                    }
                                } catch (_: Exception) {
                                }
                                success = installed
                            }
                            val message = intent.getStringExtra("msg")
                            // The task is removed with the resolved outcome and the optional msg
                            // extra, which may be null.
                            service.removeTask(pkg, success, download, later, message)
                        }
                        HttpLog.log(this, "action pkg = $pkg, download = $download, success = $success")
                    } else if ("com.welnorix.upgrade.CANCEL_ACTION" == intent.action) {
                        val tag = intent.getStringExtra("tag")
                        if ("default" == tag) {
                            notificationManagerLazy.value.cancel(service.foregroundNotificationId)
                            service.updateForegroundNotification()
                        } else if (tag != null && !TextUtils.isEmpty(tag)) {
                            // The id is read before cancel so the notification can still be
                            // dismissed afterwards; 0 means no manager was found and no
                            // notification is cancelled here.
                            var nid = 0
                            val manager = TagRegistry.instance.findByTag(tag)
                            if (manager != null) {
                                nid = manager.notificationId
                            }
                            manager?.cancel(false)
                            if (nid > 0) {
                                notificationManagerLazy.value.cancel(nid)
                            }
                            service.updateForegroundNotification()
                        }
                    }
                }
            }
        }
    }
}
