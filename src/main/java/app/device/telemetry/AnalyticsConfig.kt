package app.device.telemetry

/**
 * Values of the helper that analytics reports with each event.
 */
class AnalyticsConfig private constructor() {

    /**
     * The vSIM client the helper runs: from its last status, else from sys.skyroam.vsim.client,
     * 0 when neither is known.
     */
    val vsimClient: Int
        get() = SimController.dispatcher.lastStatus?.vsimClient
            ?: SimSettings.getSystemProperty("sys.skyroam.vsim.client").toIntOrNull()
            ?: 0

    companion object {
        private val instance = AnalyticsConfig()

        @JvmStatic
        fun getInstance(): AnalyticsConfig = instance
    }
}
