/*
 * Describes one pullable gift; hasReceive is the only field that can be reassigned.
 */
package com.welnorix.geniex.core.api.response

data class PullGiftResponse(
    val id: Long,
    val giftImg: String?,
    val popupText: String?,
    val skuId: Long?,
    val skuName: String?,
    val skuType: String?,
    var hasReceive: Boolean
)
