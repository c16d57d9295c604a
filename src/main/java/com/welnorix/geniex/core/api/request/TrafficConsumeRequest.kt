package com.welnorix.geniex.core.api.request

/**
 * Asks for the marketing tasks' status as the session's traffic use stands now; the base request
 * carries the session and device.
 */
class TrafficConsumeRequest : Request(true)
