package app.vsim

import app.device.telemetry.SimController
import app.device.telemetry.SimSettings

/** The vSIM link's current state (its SIM slot), as the service's reconnect reads it. */
object VsimStatus {
    val current: SimController get() = SimController.instance
}

/**
 * The vSIM start as the service's reconnect (app.home.VsimReconnector) drives it: prepare assigns
 * the SIM slot, start turns the vSIM's data on or off in the given mode.
 */
object VsimController {
    suspend fun prepare(slot: Int) = SimSettings.setSimSlot(slot)

    suspend fun start(enabled: Boolean, mode: Int) = SimSettings.setDataEnabled(enabled, mode)
}
