package app.device.telemetry

/**
 * Requests that make the helper report its state again (answered through [VSimEventDispatcher]).
 */
object VSimServiceBridge {

    /** The helper answers with its current status. */
    suspend fun dispatchStatusMessage() {
        SimSettings.sendDefaultMessage()
    }

    /** The helper answers with the user config and notify setting it holds for this device. */
    suspend fun sendDeviceStatus() {
        SimSettings.refreshSettings()
    }
}
