/*
 * Carries the award source identifiers to claim in one request.
 */
package com.welnorix.geniex.core.api.request

data class ClaimAllAwardRequest(val awardSourceList: List<String>) : Request(true)
