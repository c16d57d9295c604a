/*
 * Routes vSIM helper callbacks to one of two owners fixed at construction, an App or a
 * VsimService, held as Any and cast back on each access. Most callbacks first test the owner's
 * runtime type and return early when the event does not apply to it. App-side handlers mirror
 * state onto the App, refresh traffic views and update the tracking id. Service-side handlers
 * suppress repeats by comparing state, error code and the session id before calling
 * onVsimStateChanged.
 */
package app.home

import app.common.DEBUG
import app.device.telemetry.VSimEventListener
import app.notify.NotifyEventFactory
import app.support.UserSession
import app.util3.NotifyUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.welnorix.geniex.App
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.vsim.event.Notify
import com.welnorix.geniex.vsim.event.Progress
import com.welnorix.geniex.vsim.event.Property
import com.welnorix.geniex.vsim.event.Status
import com.welnorix.geniex.vsim.event.TrafficStat
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives the vSIM helper's events for one of two owners. For the vSIM service it follows the
 * state and progress of the vSIM. For the App it mirrors state, tracking identity and
 * notifications onto the shared App instance.
 */
class VsimEventListener private constructor(private val owner: Any) : VSimEventListener {

    constructor(service: VsimService) : this(service as Any)

    constructor(app: App) : this(app as Any)

    /**
     * Both getters cast without a check and throw ClassCastException for the other owner type, so
     * use them only after an owner type test.
     */
    private val service: VsimService get() = owner as VsimService

    val app: App get() = owner as App

    override fun onVSimState(code: String?, event: VSimState) {
        if (owner is App) {
            app.vsimState = event
            ViewHolderBinder.onTrafficUpdate(event, null)
            return
        }
        // A changed skyroamId forces a re-notify even when the state and error code are identical.
        if (service.vsimState?.vsimState == event.vsimState &&
            service.vsimState?.errorCode == event.errorCode &&
            service.lastCallNumber == UserSession.instance.skyroamId
        ) return
        service.onVsimStateChanged(event)
    }

    override fun onProgress(code: String?, event: Progress) {
        if (owner !is VsimService) return
        val newStatus = event.vismProgress
        // statusCode is set before the launch, so a repeated value that arrives while the IO job
        // runs is dropped. With a null coroutineScope the status is still stored, but
        // onProgressChanged is not called.
        if (service.statusCode == newStatus) return
        service.statusCode = newStatus
        val scope = service.coroutineScope ?: return
        scope.launch(Dispatchers.IO) {
            service.onProgressChanged(newStatus)
        }
    }

    override fun onUrlEvent(code: Int, url: String, type: String?) {
        if (owner is App) {
            DEBUG.l("connect", "fail code $code, $type")
            // Code -3 matters only while the App state is "STARTTING". Setup then runs on the main
            // thread, and restart(false) follows only if setup returns true.
            if (code == -3) {
                if (app.vsimState?.vsimState == "STARTTING") {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (app.setup()) {
                            app.restart(false)
                        }
                    }
                }
            }
            return
        }
        // Only "config_simo_data" with code -1 or -2 is handled. A retryCount of 0 or 4 becomes 1,
        // any other value is kept, and then START_EXCEPTION with error -1 is reported.
        val isSimoConfig = "config_simo_data" == url && (code == -1 || code == -2)
        if (isSimoConfig) {
            if (service.retryCount == 0 || service.retryCount == 4) {
                service.retryCount = 1
            }
            service.onVsimStateChanged(
                VSimState("START_EXCEPTION", null, -1)
            )
        }
    }

    override fun onStatus(code: String?, event: Status) {
        if (owner is App) {
            // On a change the state is rebuilt from the state string alone. The view is refreshed
            // either way.
            if (app.vsimState?.vsimState != event.vsimState) {
                app.vsimState = VSimState(event.vsimState)
            }
            ViewHolderBinder.onTrafficUpdate(app.vsimState, null)
            // Only a non-empty, different id replaces the stored one. It is persisted under
            // "last_distinct" and passed to identify.
            if (app.distinctId != event.distinctId && !event.distinctId.isNullOrEmpty()) {
                app.distinctId = event.distinctId ?: ""
                MmkvStore.instance.putString("last_distinct", app.distinctId)
                SensorsDataAPI.sharedInstance().identify(app.distinctId)
            }
            return
        }
        // Same duplicate check as onVSimState, except that retryCount -1 with isActive 1 always
        // gets through.
        if (service.vsimState?.vsimState == event.vsimState &&
            service.vsimState?.errorCode == event.errorCode &&
            !(service.retryCount == -1 && event.isActive == 1) &&
            service.lastCallNumber == UserSession.instance.skyroamId
        ) return
        service.onVsimStateChanged(
            VSimState(event.vsimState, event.errorCode)
        )
    }

    override fun onProperty(userId: String?, event: Property) {
        if (owner !is App) return
        if (event.isMaintenance) {
            HomeAdManager.checkMaintenance()
        }
    }

    override fun onTextEvent(userId: String?, event: String) {
    }

    override fun onTrafficStat(userId: String?, stat: TrafficStat?) {
        if (owner !is App) return
        ViewHolderBinder.onTrafficUpdate(app.vsimState, stat)
    }

    override fun onNotify(userId: String?, event: Notify) {
        if (owner !is App) return
        val payload = event.content
        val notifyEvent = NotifyEventFactory.parseNotifyEvent(payload)
        // Payloads the factory cannot parse give null and are dropped.
        if (notifyEvent != null) {
            NotifyUtils.post(notifyEvent)
        }
    }
}
