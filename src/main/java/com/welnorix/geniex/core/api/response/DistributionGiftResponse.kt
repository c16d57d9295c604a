package com.welnorix.geniex.core.api.response

/**
 * All four fields are nullable with no default, so every one must be passed.
 */
data class DistributionGiftResponse(
    val giftImg: String?,//礼品图
    val popupTitle: String?,//标题
    val skuId: Long?,//skuId
    val skuName: String?//礼品名称
)
