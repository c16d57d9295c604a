package app.util3

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.notify.NotifyDispatcher
import com.welnorix.geniex.R
import com.welnorix.geniex.core.notify.NotifyEvent

/**
 * Entry point for notification events (pushes, banners, deep links): they go through the
 * NotifyDispatcher handler chains. Also owns the notification channels: one default channel and
 * one per group type.
 */
object NotifyHandler {
    const val DEFAULT_CHANNEL = "geniex_notify"

    @JvmStatic
    fun handle(event: NotifyEvent, activity: Activity?) = NotifyDispatcher.dispatch(event, activity)

    @JvmStatic
    fun send(event: NotifyEvent, activity: Activity?) = handle(event, activity)

    @JvmStatic
    fun post(event: NotifyEvent, activity: Activity?) = handle(event, activity)

    @JvmStatic
    fun handlePush(event: NotifyEvent, activity: Activity?) = handle(event, activity)

    @JvmStatic
    fun dispatch(event: NotifyEvent, activity: Activity?) = handle(event, activity)

    /** The channel for a group type, created on first use; the default channel without one. */
    @JvmStatic
    fun channelId(groupType: String?): String {
        val context = ActivityStack.getInstance()
        if (groupType.isNullOrEmpty()) {
            createChannel(context)
            return DEFAULT_CHANNEL
        }
        val id = "${DEFAULT_CHANNEL}_$groupType"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(
                NotificationChannel(id, groupType, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        return id
    }

    /** Creates the default channel when it does not exist yet. */
    @JvmStatic
    fun createChannel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    DEFAULT_CHANNEL,
                    context.getString(R.string.notify_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            )
        }
    }

    @JvmStatic
    fun ensureChannels(context: Context) = createChannel(context)

    @JvmStatic
    fun init(context: Context) = createChannel(context)
}
