package app.upgrade

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import java.io.File

/**
 * Installs a downloaded package through the package installer's session. The installer's result
 * comes back as the "com.welnorix.upgrade.INSTALL_ACTION" broadcast with the package as its tag,
 * which DownloadService's receiver (InstallResultReceiver) handles.
 */
class ApkInstaller(private val context: Context) {

    fun install(packageName: String?, file: File) {
        val installer = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        if (packageName != null) params.setAppPackageName(packageName)
        val sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            file.inputStream().use { input ->
                session.openWrite("base.apk", 0, file.length()).use { output ->
                    input.copyTo(output)
                    session.fsync(output)
                }
            }
            val result = Intent("com.welnorix.upgrade.INSTALL_ACTION")
            result.setPackage(context.packageName)
            result.putExtra("tag", packageName)
            // The installer fills in its status, so the PendingIntent must stay mutable.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                result,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            session.commit(pendingIntent.intentSender)
        }
    }

    companion object {
        /** The installer shared by the downloads, made on the first install. */
        @JvmField
        var instance: ApkInstaller? = null
    }
}
