package com.welnorix.geniex.core.api.response

/**
 * frequency and jalrevoSwitch have no defaults, so both must be supplied.
 */
data class PartnerSwitch (
    val frequency: Long,
    val jalrevoSwitch: JalrevoSwitch
)
