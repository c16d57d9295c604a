package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.util.UUID

/** The device and install identities the tracker reports. */
object DeviceIds {
    private const val PREFS = "device_ids"
    private const val KEY_INSTALL_ID = "iid"

    /** The advertising id as the tracker reads it. */
    class AdvertisingIdInfo(@JvmField val id: String?)

    /**
     * The Google advertising id. Blocks while Google Play answers, so it must not run on the main
     * thread; throws when Google Play cannot be reached.
     */
    @JvmStatic
    fun getAdvertisingInfo(context: Context): AdvertisingIdInfo =
        AdvertisingIdInfo(PopupHelper.getAdvertisingInfo(context).advertisingId)

    /**
     * The hardware serial number, or "" when the app may not read it (since Android 10 only
     * privileged apps may) or the device does not tell it.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getSerial(): String {
        val serial = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else @Suppress("DEPRECATION") Build.SERIAL
        } catch (e: SecurityException) {
            null
        }
        return if (serial == null || serial == Build.UNKNOWN) "" else serial
    }

    /**
     * The id of this install, kept until the app's data is cleared. With [create] 0 the stored id
     * is only read ("" before one was made); otherwise a new id is made and kept when there is none.
     */
    @JvmStatic
    fun getInstallId(context: Context, create: Int): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stored = prefs.getString(KEY_INSTALL_ID, null)
        if (!stored.isNullOrEmpty() || create == 0) return stored ?: ""
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_INSTALL_ID, id).apply()
        return id
    }
}
