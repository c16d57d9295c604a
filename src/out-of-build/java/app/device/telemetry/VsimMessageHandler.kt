package app.device.telemetry

import com.welnorix.geniex.vsim.RemoteConnector

/**
 * The "connect block" action sets [RemoteConnector.blocking] through this name.
 */
typealias VsimMessageHandler = RemoteConnector
