package app.security

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.welnorix.download.NotificationReceiver

/**
 * The download notifications' helper of NotificationReceiver ([NotificationReceiver.logger]): the
 * cancel action of a notification is a broadcast to that receiver carrying the download's tag.
 */
class KeyStoreNotifier {

    /** The cancel action of notification [notificationId] for the download under [tag]. */
    fun cancelPendingIntent(context: Context, notificationId: Int, tag: String): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.putExtra("tag", tag)
        // The notification id is the request code, so each download keeps its own cancel action.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
