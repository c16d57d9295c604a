package app.util

import app.device.telemetry.SimSettings

/** Brings a running vSIM in step with the user who just signed in. */
object VsimSync {
    @JvmStatic
    suspend fun sync() {
        SimSettings.sendVSimMessage()
    }
}
