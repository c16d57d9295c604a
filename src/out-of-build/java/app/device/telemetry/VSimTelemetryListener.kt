package app.device.telemetry

/**
 * The application's listener names the helper's event listener this way.
 */
typealias VSimTelemetryListener = VSimEventListener
