/*
 * Wraps a required PartnerSwitch, which has no default value.
 */
package com.welnorix.geniex.core.api.response

data class PartnerSwitchItem (
    val item: PartnerSwitch
)
