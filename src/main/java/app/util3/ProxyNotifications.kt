package app.util3

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.util.concurrent.Executor

private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

/** The preferences file of the messaging SDK, where "proxy_notification_initialized" is kept. */
fun firebaseMessagingPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)

/**
 * Hands the posting of the app's notifications to Google Play services when [enabled] (Android
 * 10 and later), or takes it back from there, on [executor]; then records that this was done.
 */
class ProxyNotificationTask(
    private val context: Context,
    private val enabled: Boolean,
    private val executor: Executor
) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        executor.execute {
            val manager = context.getSystemService(NotificationManager::class.java) ?: return@execute
            if (enabled) {
                manager.notificationDelegate = PLAY_SERVICES_PACKAGE
            } else if (manager.notificationDelegate == PLAY_SERVICES_PACKAGE) {
                manager.notificationDelegate = null
            }
            firebaseMessagingPreferences(context).edit().putBoolean("proxy_notification_initialized", true).apply()
        }
    }
}
