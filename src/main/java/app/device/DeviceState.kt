package app.device

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * What the app may read of the device's identity.
 */
object DeviceState {

    /** The advertising id last stored for this device. */
    @Volatile
    @JvmStatic
    var gaid: String? = null

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Whether reading the phone state is denied to the app through app ops, although the
     * permission may be granted.
     */
    @JvmStatic
    fun isBlocked(context: Context): Boolean {
        val ops = context.getSystemService(AppOpsManager::class.java) ?: return false
        val mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_READ_PHONE_STATE, Process.myUid(), context.packageName)
        return mode != AppOpsManager.MODE_ALLOWED && mode != AppOpsManager.MODE_DEFAULT
    }
}
