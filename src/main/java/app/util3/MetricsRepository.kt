package app.util3

import app.device.telemetry.SimSettings
import util.SystemProps

/**
 * The vSIM helper's published state and the card settings the app hands it: the helper publishes
 * its state in system properties (sys.skyroam.*) and takes settings as property messages.
 */
object MetricsRepository {

    /** A system property by name, or "" when unset or unreadable. */
    @JvmStatic
    fun getString(key: String): String = SystemProps.get(key)

    /**
     * Sets the dual-SIM card mode of the helper: 1 switches data between the cards
     * automatically, any other value turns the automatic switch off, and 2 also selects the
     * compatible mode that chipsets which cannot hold the physical card beside the vSIM need.
     */
    suspend fun setCardSetting(mode: Int) {
        SimSettings.setDsdsAutoSwitch(mode)
    }
}
