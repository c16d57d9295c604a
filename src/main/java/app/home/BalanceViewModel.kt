package app.home

import app.device.telemetry.SimSettings
import app.overlay.Logger2

/**
 * The free data's time limit as the traffic check (TrafficLimitTask) reports it: onLimitExpired
 * when the free period ran out while the vSIM runs.
 */
class BalanceViewModel private constructor() {

    /**
     * The free period is over for today: the vSIM's data goes off, as when the usage limit is
     * reached, and the traffic check stops until the limit is reset.
     */
    suspend fun onLimitExpired() {
        SimSettings.setDataEnabled(false)
        Logger2.log("limit", "free period over, stop vsim")
        ViewHolderBinder.monitoring = false
    }

    companion object {
        val instance = BalanceViewModel()
    }
}
