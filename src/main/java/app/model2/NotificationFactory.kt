/*
 * Supplies lazily created objects for the download service: kind 0 returns the system
 * NotificationManager, and any other kind builds the ongoing foreground download notification.
 * Callers receive Any and must cast it to the type their kind yields.
 */
package app.model2

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.util3.AppContextHolder
import com.welnorix.download.DownloadService
import com.welnorix.download.NotificationReceiver
import com.welnorix.geniex.R

class NotificationFactory(
    private val kind: Int,
    private val service: DownloadService,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            else -> {
                // The notification is ongoing and alert-once, so it stays pinned and repeated
                // updates do not sound again.
                val builder =
                    NotificationCompat.Builder(service, "GENIEX notification")
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                        .setOnlyAlertOnce(true)
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                // The title resource is formatted with an empty argument. The only action cancels
                // with tag default, which the receiver's cancel branch maps to the foreground
                // notification.
                builder.setContentTitle(AppContextHolder.getContext().getString(R.string.download_notify_title, ""))
                    .setSmallIcon(R.drawable.ic_notify_app)
                    .clearActions()
                    .addAction(
                        0,
                        service.getString(android.R.string.cancel),
                        NotificationReceiver.logger.cancelPendingIntent(
                            service,
                            service.foregroundNotificationId,
                            "default"
                        )
                    )
                builder.build()
            }
        }
}
