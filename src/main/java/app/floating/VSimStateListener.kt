/*
 * Forwards each virtual SIM state event, with the floating window service, into a call made on
 * that service's scope.
 */
package app.floating

import androidx.lifecycle.r
import app.device.telemetry.VSimEventListener
import app.ui.compose.z_2
import com.welnorix.geniex.floating.FloatingWindowService
import com.welnorix.geniex.vsim.event.VSimState

class VSimStateListener(val service: FloatingWindowService) : VSimEventListener {
    override fun onVSimState(key: String?, event: VSimState) {
        z_2.z(service.scope, null, null, r(event, service, null, 27), 3)
    }
}
