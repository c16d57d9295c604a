/*
 * Turns popup-type notify events into PullMessage objects, and reads the device advertising id by
 * binding to the Google Play services identifier service. toPopup returns null for any other popup
 * type. fetchAdvertisingInfo blocks while it waits for the service, so it must run off the main
 * thread; PopupHelper only forwards to it for Java callers.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import com.welnorix.geniex.R
import com.welnorix.geniex.core.notify.NotifyEvent
import app.upgrade4.BlockingServiceConnection as AdServiceConnection
import ads.identifier.AdvertisingIdProxy
import fq.AdvertisingInfo
import app.push.PullMessage
import java.io.IOException

/**
 * Converts a NotifyEvent with a popup type into a PullMessage.
 * Returns null if popupType is absent or unrecognised.
 */
fun NotifyEvent.toPopup(): PullMessage? {
    // The else branch returns from the whole function, so an absent or unknown popupType yields
    // null; for example, bottomPopup maps to 3.
    val popupEventType = when (getEventBean()?.popupType) {
        "topPopup"        -> 2
        "bottomPopup"     -> 3
        "centralPopup"    -> 4
        "customizePopup"  -> 5
        else              -> return null
    }
    // A missing button label falls back to the app's confirm string, and missing image URLs become
    // empty strings rather than null.
    val buttonText = getEventBean()?.okBtnTxt ?: appContext().getString(R.string.action_confirm)
    val buttonImage = getEventBean()?.popImgUrl ?: ""
    val bgImage = getEventBean()?.imgUrl ?: ""
    return PullMessage(
        0L, "EventBean", -1, -1L, -1, "", "", -1, null, null,
        popupEventType, 3, title ?: "", desc ?: "", buttonText, buttonImage,
        data, 0, 0, null, null, null, null, bgImage, -1L, -1, -1L, -1, -1L
    )
}

fun fetchAdvertisingInfo(context: Context): AdvertisingInfo {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw IllegalStateException("Cannot be called from the main thread")
    }
    // Throws if the Play Store is not installed
    context.packageManager.getPackageInfo("com.android.vending", 0)
    val connection = AdServiceConnection()
    val intent = Intent("com.google.android.gms.ads.identifier.service.START")
    intent.setPackage("com.google.android.gms")
    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
        // The finally block unbinds whether reading succeeds or throws, so the connection is held
        // only while the binder is queried.
        try {
            val binder: IBinder? = connection.awaitBinder()
            if (binder != null) {
                val proxy = AdvertisingIdProxy(3)
                proxy.remote = binder
                val id = proxy.getAdvertisingId()
                val limitAdTracking = proxy.isLimitAdTrackingEnabled()
                return AdvertisingInfo(id, limitAdTracking)
            }
        } finally {
            context.unbindService(connection)
        }
    }
    // Reached when bindService returns false or when the binder comes back null.
    throw IOException("Google Play connection failed")
}

object PopupHelper {
    /** Reads the advertising id off the main thread; throws when Google Play cannot be reached. */
    @JvmStatic
    fun getAdvertisingInfo(context: Context): AdvertisingInfo = fetchAdvertisingInfo(context)
}
