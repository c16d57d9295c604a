package app.device

import app.device.telemetry.SimController

/**
 * The ids the vSIM helper reports for this device: its IMEI, third IMEI and analytics id, empty
 * until the helper has reported them.
 */
class DeviceIdentity(val primaryId: String, val secondaryId: String, val extraId: String) {

    companion object {
        val current: DeviceIdentity
            get() {
                val status = SimController.dispatcher.lastStatus
                return DeviceIdentity(status?.imei ?: "", status?.imei3 ?: "", status?.distinctId ?: "")
            }
    }
}
