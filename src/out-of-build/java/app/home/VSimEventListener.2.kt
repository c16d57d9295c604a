package app.home

import app.common.DEBUG
import app.device.telemetry.VSimTelemetryListener
import app.util3.NotifyUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.App
import com.welnorix.geniex.core.notify.NotifyEvent
import com.welnorix.geniex.vsim.event.Notify
import com.welnorix.geniex.vsim.event.Property
import com.welnorix.geniex.vsim.event.Status
import com.welnorix.geniex.vsim.event.TrafficStat
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives VSim telemetry callbacks and mirrors state, tracking identity and notifications onto
 * the shared App instance.
 */
class VSimEventListener(val app: App) : VSimTelemetryListener {

    override fun onProperty(userId: String?, event: Property) {
        if (event.isMaintenance) {
            HomeAdManager.checkMaintenance()
        }
    }

    override fun onUrlEvent(reason: Int, url: String, message: String?) {
        DEBUG.l("connect", "fail code $reason, $message")
        // Only reason -3 while the state is still "STARTTING" triggers a restart, and only if
        // setup() on the main thread returns true.
        if (reason == -3) {
            if (app.vsimState?.vsimState == "STARTTING") {
                GlobalScope.launch(Dispatchers.Main) {
                    if (app.setup()) {
                        app.restart(false)
                    }
                }
            }
        }
    }

    override fun onTextEvent(userId: String?, event: String) {
    }

    override fun onTrafficStat(userId: String?, stat: TrafficStat?) {
        SuccessState.publish(app.vsimState, stat)
    }

    override fun onStatus(userId: String?, event: Status) {
        // The state object is replaced only when the state string changes, but it is republished
        // on every status event.
        if (app.vsimState?.vsimState != event.vsimState) {
            app.vsimState = VSimState(event.vsimState)
        }
        SuccessState.publish(app.vsimState, null)
        // An empty or null distinct id never overwrites the current one. A new id is saved under
        // "last_distinct" and passed to identify().
        if (app.distinctId != event.distinctId && !event.distinctId.isNullOrEmpty()) {
            app.distinctId = event.distinctId ?: ""
            MmkvStore.instance.putString("last_distinct", app.distinctId)
            SensorsDataAPI.sharedInstance().identify(app.distinctId)
        }
    }

    override fun onVSimState(userId: String?, event: VSimState) {
        app.vsimState = event
        SuccessState.publish(event, null)
    }

    override fun onNotify(userId: String?, event: Notify) {
        val payload = event.content
        val notifyEvent = NotifyEvent.parseNotifyEvent(payload)
        if (notifyEvent != null) {
            NotifyUtils.post(notifyEvent)
        }
    }
}
