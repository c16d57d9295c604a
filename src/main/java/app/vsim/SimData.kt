package app.vsim

import app.device.telemetry.SimSettings

/** Turns the vSIM's mobile data on or off. */
suspend fun setDataEnabled(enabled: Boolean) {
    SimSettings.setDataEnabled(enabled)
}
