package app.messaging

import app.device.telemetry.VSimEventListener

/**
 * The callback of one request to the vSIM helper: it gets the reply event of the request's url,
 * or onUrlEvent when the request failed.
 */
typealias ReplyCallback = VSimEventListener
