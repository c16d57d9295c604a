package com.galviza.gcd.sdk.http.req

/**
 * Which education list to load, e.g. OK_CARD_PENDING_GENIEX for a pending application.
 */
data class OcEducateData(val configType: String?)
