package app.account

import android.content.pm.PackageManager
import android.os.Build
import app.device.telemetry.ServiceHandle
import com.welnorix.geniex.App

/** The vSIM helper client app on the device. */
class SupportClient private constructor() {

    /**
     * The installed helper's version code: the current helper package, else the legacy one; -1 when
     * neither is installed.
     */
    fun getVersionCode(): Long {
        val packageManager = App.instance.packageManager
        for (name in arrayOf(ServiceHandle.HELPER_PACKAGE, ServiceHandle.LEGACY_HELPER_PACKAGE)) {
            try {
                val info = packageManager.getPackageInfo(name, 0)
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed: try the next package
            }
        }
        return -1L
    }

    companion object {
        @JvmStatic
        val instance: SupportClient = SupportClient()
    }
}
