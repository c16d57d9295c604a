/*
 * Builds and posts one notification for a PullMessage, Scene or SubScene payload, taking the tap
 * intent and push type from HeaderHolder and the images and text from its dispatcher. From API 31
 * (S), a standard notification carries the text and an optional large icon; below that, the
 * dispatcher fills a custom RemoteViews layout. Then the channels are ensured, the notification is
 * posted, the payload is marked as pushed and the call is logged.
 */
package app.push

import android.os.Build
import android.os.SystemClock
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.overlay.Logger2
import app.upgrade.HeaderHolder
import app.util3.NotifyHandler
import app.util3.SizeFormatter
import push.remainDays
import push.remainingAmount
import com.welnorix.geniex.R

/**
 * 消息下发到客户端后，在本设备显示“自定义”样式的通知。
 *
 * - Android 12 以下的「自定义」通知用 RemoteViews 自己排版，通知 id 取自 SystemClock.uptimeMillis()。
 * - 与「普通」推送做了分开：本类只处理自定义展示，普通通知由 [PushNotifier] 处理。
 * - Android 12+ 会去拉取大图显示。
 */
class PushCustomNotifier(private val helper: HeaderHolder, private val payload: Any) {

    suspend fun run() {


        val dispatcher = helper.dispatcher
        val ctx = helper.context
        val pending = helper.createPendingIntent(payload)


        // 按推送类型选择通知通道
        val type = helper.pushType(payload)
        // Only the six listed types use the notification channel; any other string, including an
        // unrecognized one, falls to the promotion channel.
        val channelId = when (type) {
            "NET_WORDK_PUSH", "ASSET_SEND_PUSH", "RSIM_PUSH", "ASSET_SERVER_PUSH", "SYSTEM_SILENCE_PUSH", "ORDER_PUSH" -> "GENIEX notification"
            else -> "GENIEX promotion"
        }

        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Payloads of other types give a null source, and a null bitmap simply leaves the
            // large icon unset.
            val src: String? = when (payload) {

                is PullMessage -> payload.img

                is Scene -> payload.img

                is SubScene -> payload.config?.imageUrl

                else -> null
            }
            val bitmap = dispatcher.loadBitmap(src)
            val builder = NotificationCompat.Builder(ctx, channelId).apply {

                setSmallIcon(R.drawable.ic_notify_app)

                setContentIntent(pending)
                setAutoCancel(true)

                val text = when (payload) {
                    is PullMessage -> payload.content
                    is Scene -> payload.subTitle
                    is SubScene -> {
                        val name = payload.config?.thresholdOtherTitle.orEmpty()
                        val remain = SizeFormatter.formatSize(payload.remainingAmount)
                        // remainDays is passed to DateFormat.format as a millisecond timestamp, so
                        // it prints a date and time, not a count of days.
                        val days = DateFormat.format("dd/MM/yyyy HH:mm", payload.remainDays).toString()
                        dispatcher.fillTemplate(name, payload.skuName, remain, days)

                    }

                    else -> ""
                }

                setContentText(text)
                if (bitmap != null) setLargeIcon(bitmap)

            }

            builder.build()
        } else {

            val layout = RemoteViews(ctx.packageName, R.layout.layout_notification_custom)

            // update layout

            dispatcher.updatePushTop(layout, payload)

            NotificationCompat.Builder(ctx, channelId).apply {

                setStyle(null)

                setCustomContentView(layout)

                setSmallIcon(R.drawable.ic_notify_app)

                setContentIntent(pending)

                setAutoCancel(true)

            }.build()
        }

        // On Android 8 and later, channels must exist before posting, or the notification is not
        // shown.
        NotifyHandler.ensureChannels(ctx)

        // The uptime-based id differs between calls, so posts do not replace one another unless
        // two land in the same millisecond.
        NotificationManagerCompat.from(ctx).notify(SystemClock.uptimeMillis().toInt(), notification)

        // Runs only after notify returns, so a failure while building or posting leaves the
        // payload unmarked.
        helper.markPushed(payload, true)


        Logger2.logTagged("PushService", "do pushCustomNotification $payload")
    }

}
