package app.config

/** The vSIM helper's settings as the service's reconnect reads them: mode() is the helper's client mode. */
typealias VsimPrefs = app.device.telemetry.SimSettings
