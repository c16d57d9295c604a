package app.util3

import android.content.BroadcastReceiver
import android.content.Intent

/** An in-process broadcast queued for delivery: the intent and the receivers whose filters matched. */
class PendingBroadcast(@JvmField val intent: Intent, @JvmField val receivers: List<BroadcastReceiver>)
