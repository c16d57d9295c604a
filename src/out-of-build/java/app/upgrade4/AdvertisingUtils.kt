/*
 * Supports the upgrade flow: it picks where a downloaded APK is cached and reads the advertising
 * ID from Google Play services over a bound service.
 */
package app.upgrade4

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import ads.identifier.AdvertisingIdProxy
import app.util3.HashUtils
import privacy.GdprConfig
import java.io.File
import java.io.IOException

object AdvertisingUtils  {
    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * 获取安装包缓存文件
     */
    fun getApkCacheFile(context: Context, version: String): File {
        // The name hashes the version string, so each version maps to its own file and the same
        // version always maps to the same path.
        val cacheFileName = HashUtils.hexDigest(version + "0") + ".apk"
        val isExternalStorageAvailable =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    || !Environment.isExternalStorageRemovable()
        // Uses the external cache when storage is mounted or built in, and cacheDir otherwise or
        // when externalCacheDir is null.
        val dir: File = context.externalCacheDir?.takeIf { isExternalStorageAvailable }
            ?: context.cacheDir
        return File(dir, cacheFileName)
    }

    fun getAdvertisingId(context: Context): GdprConfig {
        // awaitBinder blocks until the service connects, so calls from the main thread are
        // refused.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("Cannot be called from the main thread")
        }
        val connection = BlockingServiceConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw IOException("Google Play connection failed")
        }
        try {
            val binder = connection.awaitBinder()
            val service = AdvertisingIdProxy(binder)
            val id = service.getAdvertisingIdFromRemote()
            service.isLimitAdTrackingEnabledFromRemote()
            return GdprConfig(id)
        } finally {
            // Unbinds on every exit, including an interrupted wait or a failing remote call.
            context.unbindService(connection)
        }
    }
}
