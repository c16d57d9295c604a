package app.device.telemetry

/**
 * The SIM slots whose cell info is reported to the helper, one [DeviceInfo] a slot.
 */
class CounterStateChange {
    var appContext: Any? = null
    var slots: Array<DeviceInfo>? = null

    companion object {
        @Volatile
        var instance: CounterStateChange? = null

        val provider = SimSettings
    }
}
