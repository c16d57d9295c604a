/*
 * Describes one recharge option, with amounts as nullable strings; only originalAmount,
 * actualAmount, tag and specificationId default to null when omitted.
 */
package com.welnorix.geniex.core.api.response

data class RechargeInfoItem(
    val originalAmount: String? = null,
    val actualAmount: String? = null,
    val tag: String? = null,
    val pictureUrl: String?,
    val specificationId: Long? = null,
    val skuName: String?,
    val isFirstBuy: Int?,
    val giftAmount: String?,
    val bonusAmount: String?
)
