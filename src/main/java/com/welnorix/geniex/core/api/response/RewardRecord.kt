/*
 * Holds one reward entry; only hasReceive can be reassigned after construction.
 */
package com.welnorix.geniex.core.api.response

data class RewardRecord(
    var hasReceive: Boolean,
    val skuName: String?,
    val awardType: String?,
    val imgUrl: String?,
    )
