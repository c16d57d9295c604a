/*
 * Describes the reward attached to an activity item, with prices in raw and symbol-formatted form.
 * Its checks match resourceType against fixed strings, so a null type matches neither.
 */
package com.welnorix.geniex.core.api.response

import java.io.Serializable

data class ActivityReward(
    val resourceId: Int,
    val resourceName: String?,
    val resourceType: String?,
    val currencySymbol: String?,
    val rewardType: String?,
    final val skuName: String?,
    val symbolOriginalPrice: String?,
    val originalPrice: Float?,
    val symbolSkuPrice: String?,
    val skuPrice: Float?,
    val description: String?
) : Serializable {

    fun isCommodity() = "NEW_USER_COMMODITY" == resourceType

    fun isZeroBuy() = "ZERO_BUY" == resourceType

}
