package com.welnorix.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay.EventTracker
import app.overlay.Logger2

/**
 * Hears the close button of a push shown in the helper's window (the centre dialog and the bottom
 * popup): the intent carries the push's extras (app.push.putTaskExtras), and the close is tracked
 * as the push's click of type "close".
 */
class PushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val extras = intent?.extras ?: return
        val taskId = extras.getLong("task_id", -1L)
        Logger2.logTagged("PushService", "close push $taskId")
        EventTracker.trackSubsPushClick(
            taskId,
            extras.getInt("group_id", -1),
            extras.getString("task_type"),
            extras.getString("push_type"),
            extras.getString("gift_type"),
            false,
            extras.getString("push_extra")
        )
    }
}
