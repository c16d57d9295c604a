package vsim

import app.device.telemetry.SimController
import app.overlay.NetworkState
import com.welnorix.geniex.vsim.event.Config

/**
 * The vSIM helper as the home switch sees it: activateState is 1 while the helper service is bound,
 * config is the helper's config, switchMode is the vSIM client (2: another client holds the vSIM).
 */
object VSimManager {
    val activateState: Int get() = SimController.status

    val config: Config? get() = SimController.config

    val switchMode: Int get() = NetworkState.getVsimClient()
}
