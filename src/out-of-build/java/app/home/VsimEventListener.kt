package app.home

import app.device.telemetry.VSimEventListener
import app.support.UserSession
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.vsim.event.Progress
import com.welnorix.geniex.vsim.event.Status
import com.welnorix.geniex.vsim.event.VSimState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VsimEventListener(
    private val service: VsimService
) : VSimEventListener {

    override fun onVSimState(code: String?, event: VSimState) {
        if (service.vsimState?.vsimState == event.vsimState &&
            service.vsimState?.errorCode == event.errorCode &&
            service.lastCallNumber == UserSession.instance.skyroamId
        ) return
        service.onVsimStateChanged(event)
    }

    override fun onProgress(code: String?, event: Progress) {
        val newStatus = event.vismProgress
        if (service.statusCode == newStatus) return
        service.statusCode = newStatus
        val scope = service.coroutineScope ?: return
        scope.launch(Dispatchers.IO) {
            service.onProgressChanged(newStatus)
        }
    }

    override fun onUrlEvent(code: Int, url: String, type: String?) {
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
        if (service.vsimState?.vsimState == event.vsimState &&
            service.vsimState?.errorCode == event.errorCode &&
            !(service.retryCount == -1 && event.isActive == 1) &&
            service.lastCallNumber == UserSession.instance.skyroamId
        ) return
        service.onVsimStateChanged(
            VSimState(event.vsimState, event.errorCode)
        )
    }
}
