package com.welnorix.tools.detection

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import androidx.activity.OnBackPressedCallback

/** Airplane-mode broadcasts for the network check page. */
class DetectionAirplaneReceiver(private val activity: DetectionMainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.onAirplaneModeChanged(intent.getBooleanExtra("state", false))
    }
}

/** The binding to the vSIM helper's log service; the page talks to it through a Messenger. */
class DetectionServiceConnection(private val activity: DetectionMainActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.onLogServiceConnected(service?.let { Messenger(it) })
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.onLogServiceConnected(null)
    }
}

/** Back on the network check page goes through the page's own back handling. */
class DetectionBackPressCallback(private val activity: DetectionMainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.onBackPressed()
    }
}
