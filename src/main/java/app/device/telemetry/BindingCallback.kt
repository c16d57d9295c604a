package app.device.telemetry

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.overlay.Logger2
import app.push3.TempServiceClient
import app.silver.SilverServiceProxy

/**
 * The connection to a helper service: kind 0 to the helper's temp service for [TempServiceClient],
 * kind 1 to the vSIM helper for [SimController].
 */
class BindingCallback(private val kind: Int, private val target: Any) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        Logger2.logTagged("helper", "connected $name")
        if (kind == 0) {
            (target as TempServiceClient).dirOrService = SilverServiceProxy(service)
        } else {
            (target as SimController).onConnected(service)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger2.logTagged("helper", "disconnected $name")
        if (kind == 0) {
            (target as TempServiceClient).dirOrService = null
        } else {
            val controller = target as SimController
            controller.onDisconnected()
            controller.retryBind()
        }
    }
}
