/*
 * Posts a notification for a push payload on a channel that NotifyHandler picks from its push
 * type. Collapsed and expanded RemoteViews are built from layouts chosen by API level and filled
 * by the dispatcher, but they are attached only when the payload is not a PushRecord; a PushRecord
 * shows its own title and text in big-text style instead. Then the channels are ensured, the
 * notification is posted, the payload is marked and the call is logged.
 */
package app.push

import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.overlay.Logger2
import app.upgrade.HeaderHolder
import app.util3.NotifyHandler
import com.welnorix.geniex.R
import com.welnorix.geniex.core.api.response.PushRecord

class PushNotifier(private val helper: HeaderHolder, private val payload: Any) {

    suspend fun run() {


        val dispatcher = helper.dispatcher
        val ctx = helper.context

        val pending = helper.createPendingIntent(payload)


        // API 30 (R) and below use the _r layouts; API 31 and above use the _s ones.
        val baseView = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) RemoteViews(ctx.packageName, R.layout.layout_notification_collapse_r)
        else RemoteViews(ctx.packageName, R.layout.layout_notification_collapse_s)


        dispatcher.updateNotificationIcon(baseView, payload)



        val extendedView = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) RemoteViews(ctx.packageName, R.layout.layout_notification_expand_r)
        else RemoteViews(ctx.packageName, R.layout.layout_notification_expand_s)
        dispatcher.updateNotificationIcon(extendedView, payload)

        //notification builder
        val builder = NotificationCompat.Builder(ctx, NotifyHandler.channelId(helper.pushType(payload))).apply {


            setSmallIcon(R.drawable.ic_notify_app)
            if (payload is PushRecord) {
                setContentTitle(payload.notificationTitle)
                setContentText(payload.notificationContent)
                setStyle(NotificationCompat.BigTextStyle())
            } else {
                setCustomContentView(baseView)

                setCustomBigContentView(extendedView)

                setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }
            setAutoCancel(true)
            setContentIntent(pending)

        }.build()


        NotifyHandler.ensureChannels(ctx)


        // Truncating uptime to Int gives a fresh id per call, so these notifications stack instead
        // of replacing each other.
        NotificationManagerCompat.from(ctx).notify(SystemClock.uptimeMillis().toInt(), builder)

        helper.markPushed(payload, true)

        Logger2.logTagged("PushService", "do pushNotification $payload")
    }

}
