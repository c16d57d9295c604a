/*
 * Connects the download-and-install flow to this app's storage, dialogs and analytics through one
 * shared instance built with type 3. Confirmation dialogs are posted to the current activity, and
 * a second one is not stacked while the previous one is still showing. MmkvStore holds three kinds
 * of keys: package status under the package MD5, a numeric id under "up_" plus the tag, and the
 * last id handed out under "up_last_pkg_id". APKs are installed through a lazily created shared
 * ApkInstaller. The success and failure hooks clear those keys and record analytics when the
 * package is this app itself.
 */
package app.upgrade

import android.app.ActivityManager
import android.app.Dialog
import app.analytics.Analytics
import app.home.MmkvStore
import app.internal.TaggedLambda0
import app.overlay.DownloadInstallHelper
import app.overlay.EventTracker
import app.state.UpgradeState
import app.util.ActivityStack
import app.util3.AppContextHolder
import app.util3.PointExchangeScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference

class UpgradeManager(type: Int) : DownloadInstallHelper(type) {
    @JvmField
    var dialogRef: WeakReference<Dialog>? = null

    /**
     * Does nothing when there is no current activity or it is finishing. The tag is passed on as
     * the dialog task's "later" argument.
     */
    override fun runCallback(tag: String?, detail: String?, title: String?, message: String?, callback: TaggedLambda0?) {
        val currentActivity = ActivityStack.application().currentActivity
        if (currentActivity != null && !currentActivity.isFinishing) {
            val weakReference: WeakReference<Dialog>? = dialogRef
            if (weakReference != null) {
                val alertDialog: Dialog? = weakReference.get()
                if (alertDialog != null && alertDialog.isShowing) {
                    return
                }
            }
            // Dialogs must be built on the main thread, so the work is posted to the activity's UI
            // thread.
            currentActivity.runOnUiThread(DialogTask(this, currentActivity, title, message, callback, tag))
        }
    }

    override fun onPackageChanged(status: Int, pkgMd5: String) {
        val store = MmkvStore.instance
        // A status of zero or more is stored under the MD5. A negative status removes the key, so
        // getPkgStatus falls back to -1.
        if (status >= 0) {
            store.putInt(status, pkgMd5)
            return
        }
        store.mmkv.removeValuesForKeys(arrayOf(pkgMd5))
    }

    /**
     * Gives each tag a stable id, allocated on first use as the last id plus 2. Example: with
     * nothing stored, the last id defaults to 100, so the tag gets 102 and the next new tag gets
     * 104. A stored 0 counts as unassigned.
     */
    override fun incrementCount(tag: String): Int {
        var count: Int = MmkvStore.instance.getInt("up_" + tag, 0)
        if (count == 0) {
            count = MmkvStore.instance.getInt("up_last_pkg_id", 100) + 2
            val store = MmkvStore.instance
            store.putInt(count, "up_last_pkg_id")
            store.putInt(count, "up_" + tag)
        }
        return count
    }

    override fun getPkgStatus(pkgMd5: String): Int {
        return MmkvStore.instance.getInt(pkgMd5, -1)
    }

    /**
     * Returns the archive's versionCode when that version is already installed or when
     * installation was started. Returns -1 if the file is missing, the monkey test tool is
     * running, the archive is unreadable, the package name differs, or an exception is thrown.
     */
    override fun installApk(pkgName: String?, file: File): Int {
        if (file.exists() && !ActivityManager.isUserAMonkey()) {
            try {
                val packageArchiveInfo = ActivityStack.application().packageManager.getPackageArchiveInfo(file.path, 1)
                if (packageArchiveInfo != null) {
                    val versionCode = packageArchiveInfo.versionCode
                    val packageManager = AppContextHolder.context().packageManager
                    // The installed version equals the archive's version, so there is nothing to
                    // install.
                    if (versionCode == PointExchangeScreens.getVersionCode(packageManager, pkgName.orEmpty(), false)) {
                        return packageArchiveInfo.versionCode
                    }
                }
                if (packageArchiveInfo != null && pkgName == packageArchiveInfo.packageName) {
                    val context = AppContextHolder.context()
                    // Lazily create the shared installer
                    if (ApkInstaller.instance == null) {
                        // Double-checked locking creates only one installer even with concurrent
                        // callers; it holds the application context rather than an activity.
                        synchronized(ApkInstaller::class.java) {
                            if (ApkInstaller.instance == null) {
                                val applicationContext = context.applicationContext
                                ApkInstaller.instance = ApkInstaller(applicationContext)
                            }
                        }
                    }
                    val installer = ApkInstaller.instance!!
                    installer.install(pkgName, file)
                    return packageArchiveInfo.versionCode
                }
            } catch (e: Exception) {
            }
        }
        return -1
    }

    override fun showInstallSuccessNotification(event: String?, eventParam: String?, pkg: String, result_success: Int, result_fail: Int, version: String?, url: String, isSelf: Boolean) {
        super.showInstallSuccessNotification(event, eventParam, pkg, result_success, result_fail, version, url, isSelf)
        if (!isSelf) {
            val store = MmkvStore.instance
            // Drops the id that incrementCount stored for this package name.
            store.mmkv.removeValuesForKeys(arrayOf("up_" + pkg))
            return
        }
        // Only a self-upgrade of this very app updates the upgrade state, flag and tracking.
        if (pkg == ActivityStack.application().packageName) {
            UpgradeState.instance.state = true
            Analytics.setFlag("upgrade", false)
            EventTracker.trackGeniexUpdate(null, result_success, true)
        }
    }

    override fun showInstallFailNotification(event: String?, eventParam: String?, pkg: String, result_success: Int, result_fail: Int, version: String?, url: String, isSelf: Boolean, msg: String?) {
        // A failure reported for another package that PointExchangeScreens.isPackageEnabled still
        // resolves (non-null) is handled as a success instead.
        if (!isSelf) {
            if (pkg != ActivityStack.application().packageName) {
                val packageManager = ActivityStack.application().packageManager
                if (PointExchangeScreens.isPackageEnabled(packageManager, pkg) != null) {
                    showInstallSuccessNotification(event, eventParam, pkg, result_success, result_fail, version, url, isSelf)
                    return
                }
            }
        }
        super.showInstallFailNotification(event, eventParam, pkg, result_success, result_fail, version, url, isSelf, msg)
        if (isSelf) {
            if (pkg == ActivityStack.application().packageName) {
                val store = MmkvStore.instance
                // A failed self-update clears the "up_dialog" key before tracking the failure
                // message.
                store.mmkv.removeValuesForKeys(arrayOf("up_dialog"))
                EventTracker.trackGeniexUpdate(msg, result_success, false)
            }
        }
    }

    companion object {
        @JvmField
        val instance: UpgradeManager = UpgradeManager(3)
    }
}
