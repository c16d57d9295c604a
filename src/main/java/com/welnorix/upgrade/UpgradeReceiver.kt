/*
 * When this app's own package is replaced, it checks the "up_need_reset" flag. If the flag is set,
 * it turns auto-start off for this package and then clears the flag. It then deletes the file
 * LoadCallAction maps to the package. A null intent only gets logged.
 */
package com.welnorix.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay.Logger2
import app.settings.AppSettings
import app.util3.AutoStartHelper
import app.install.LoadCallAction

internal class UpgradeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Logger2.log("receiver replace intent")
        if (intent == null) return
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            val appSettings = AppSettings.instance
            if (appSettings.store.getBoolean("up_need_reset", false)) {
                AutoStartHelper.setAppAutoStart(context, context.packageName, false)
                // The flag is cleared so later replacements skip the reset until something sets it
                // again.
                appSettings.store.putBoolean("up_need_reset", false)
            }
            val pkg = context.packageName
            LoadCallAction.fileFor(context, pkg).delete()
        } else if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
        }
    }
}
