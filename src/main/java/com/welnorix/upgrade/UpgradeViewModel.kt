package com.welnorix.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.overlay.Logger2
import app.upgrade4.ShowUpgradeDialog
import app.upgrade4.UpgradeState
import com.welnorix.geniex.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The app's own upgrade check: asks the upgrade backend (UpgradeState.checkUpdate) for a newer
 * version, offers it in the upgrade dialog (ShowUpgradeDialog) and tells the user when there is none.
 */
class UpgradeViewModel(application: Application) : AndroidViewModel(application) {

    /** Whether the last check found a newer version; the main screen's tab bar marks it. */
    val upgradeState = MutableLiveData<Boolean>()

    /** [upgradeState] under the name the me tab observes. */
    val upgradeEvent: LiveData<Boolean> get() = upgradeState

    /** The coins tab's bubble text (short HTML); nothing shows while it is null. */
    val tabPopHtml = MutableLiveData<String?>()

    /** The package the last install or update event named, while [receiver] listens. */
    val installedPackage = MutableLiveData<String?>()

    /** Hears the app installs and updates that a store page the user was sent to leads to. */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            installedPackage.value = intent?.data?.schemeSpecificPart
        }
    }

    /** [receiver] is registered (with the activity that [observeInstall] was given). */
    var isRegistered = false

    /**
     * Listens for app installs and updates while [activity] shows an app's store page; the page
     * unregisters [receiver] when it goes away.
     */
    fun observeInstall(activity: Activity) {
        if (isRegistered) return
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        activity.registerReceiver(receiver, filter)
        isRegistered = true
    }

    /** The upgrade dialog on screen, held weakly so it does not keep its activity. */
    var dialogReference: WeakReference<AlertDialog>? = null

    /** Checks for a version newer than [versionCode]; a [force]d check stays silent when there is none. */
    fun checkUpgrade(activity: AppCompatActivity, versionCode: Int, force: Boolean) {
        viewModelScope.launch {
            try {
                val version = UpgradeState.checkUpdate(activity.packageName, versionCode)
                if (version == null) {
                    upgradeState.value = false
                    if (!force) onNoUpgrade()
                } else {
                    handleVersion(activity, version, force) {}
                }
            } catch (e: Exception) {
                if (!force) onNoUpgrade()
                Logger2.logThrowable("upgrade", "check upgrade", e)
            }
        }
    }

    /** Offers [version] in the upgrade dialog; [callback] hears 1 when it shows and 0 when it closes. */
    fun handleVersion(activity: AppCompatActivity, version: Version, force: Boolean, callback: (Int) -> Unit) {
        upgradeState.value = true
        if (activity.isFinishing || activity.isDestroyed) return
        Logger2.logTagged("upgrade", "new version ${version.versionName}, force $force")
        ShowUpgradeDialog(this, { shown -> callback(if (shown) 1 else 0) }, activity, version).invoke()
    }

    /** The check the user asked for found no newer version. */
    fun onNoUpgrade() {
        Toast.makeText(getApplication(), R.string.upgrade_latest, Toast.LENGTH_SHORT).show()
    }

    /** Closes the upgrade dialog when [activity] goes away. */
    fun release(activity: Activity) {
        val dialog = dialogReference?.get()
        if (dialog != null && dialog.ownerActivity.let { it == null || it === activity }) {
            dialog.dismiss()
        }
        dialogReference = null
    }
}
