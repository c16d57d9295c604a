/*
 * Builds and shows a bottom banner with positive and negative buttons and a top banner with one
 * tap target and a timed display. Unless force is set, each returns early while ShopHeaderHelper
 * reports active. It picks a day or night layout, lets dispatcher fill the RemoteViews, then
 * passes the views and ids through ListUtils.toArrayList to tempService.loadSilverService.
 * onPushShown and the log line run only when that call returns true.
 */
package app.push

import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.widget.RemoteViews


import app.overlay.Logger2
import app.upgrade.HeaderHolder
import app.util3.ListUtils
import app.util3.ShopHeaderHelper

import com.welnorix.geniex.R
import com.welnorix.push.PushReceiver

internal suspend fun HeaderHolder.bottomStylePush(
    data: Any,
    force: Boolean
) {
    val ctx = context as ContextWrapper

    if (!force) {
        if (ShopHeaderHelper.getInstance().isActive) {
            return
        }
    }

    val pendingIntent = HeaderHolder.buildPendingIntent(this, data)
    // Masking uiMode means both "night no" and "undefined" fall to the light layout.
    val isNight = ctx.resources.run {
        (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    val rv = RemoteViews(ctx.packageName, if (isNight) R.layout.layout_push_bottom_dark else R.layout.layout_push_bottom).apply {
        // A failed fill returns before any click targets are set or the views are handed on.
        val uri = dispatcher.updatePushBottom(this, data)
        if (!uri) {
            "fail to load bitmap".also { msg -> Logger2.logTagged("PushService", msg) }
            return
        }

        // With a null pending intent, neither button gets a click action.
        pendingIntent?.also { pendingIntent ->
            setOnClickPendingIntent(R.id.pos_push_bottom, pendingIntent)

            val sendIntent = Intent(ctx, PushReceiver::class.java).apply {
                pushDataHelper.putTaskExtras(this, data)
            }
            // Equal data gives an equal request code, so such payloads share one broadcast
            // PendingIntent.
            val pendingSend = PendingIntent.getBroadcast(
                ctx,
                data.hashCode(),
                sendIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )
            setOnClickPendingIntent(R.id.neg_push_bottom, pendingSend)
        }
    }

    ListUtils.toArrayList(
        false,
        rv,
        0,
        0,
        R.id.pos_push_bottom,
        R.id.neg_push_bottom,
    ).also { toList ->
        if (!tempService.loadSilverService(toList)) {
            return
        }
    }
    onPushShown(data, false)
    "do bottomStylePush $data".also {
        Logger2.logTagged("PushService", it)
    }
}

internal suspend fun HeaderHolder.topStylePush(
    data: Any,
    force: Boolean
) {
    val ctx = context as ContextWrapper

    if (!force) {
        if (ShopHeaderHelper.getInstance().isActive) {
            return
        }
    }

    val pendingIntent = HeaderHolder.buildPendingIntent(this, data)
    val isNight = ctx.resources.run {
        (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    val rv = RemoteViews(ctx.packageName, if (isNight) R.layout.layout_push_top_dark else R.layout.layout_push_top).apply {
        val uri = dispatcher.updatePushTopWithTitle(this, data)
        if (!uri) {
            "fail to load bitmap".also { msg -> Logger2.logTagged("PushService", msg) }
            return
        }

        // Unlike the bottom banner, a null pendingIntent throws here.
        setOnClickPendingIntent(R.id.fl_push_top, pendingIntent!!)
    }

    // Show time in milliseconds, 3 seconds when the data carries none
    val duration = when (data) {
        is Scene -> data.showTime * 1000
        is PullMessage -> data.showTime * 1000
        is SubScene -> data.parentScene.showTime * 1000
        else -> 3000
    }
    // A Scene with showTime 5 passes 5000; a SubScene uses its parent scene's showTime.
    ListUtils.toArrayList(
        true,
        rv,
        2,
        duration,
        R.id.fl_push_top,
    ).also { toList ->
        if (!tempService.loadSilverService(toList)) {
            return
        }
    }
    onPushShown(data, false)
    "do topStylePush $data".also {
        Logger2.logTagged("PushService", it)
    }
}
