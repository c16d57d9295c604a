package app.broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter
import app.util3.PendingBroadcast

/**
 * The in-process broadcasts: the filters of each receiver, and the broadcasts queued for delivery
 * on its handler (DispatchHandler type 2). Both are guarded by [receivers].
 */
class LocalBroadcaster {
    val receivers = HashMap<BroadcastReceiver, ArrayList<IntentFilter>>()
    val pendingBroadcasts = ArrayList<PendingBroadcast>()
}
