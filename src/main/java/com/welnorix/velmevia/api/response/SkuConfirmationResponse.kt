package com.welnorix.velmevia.api.response

import java.math.BigDecimal

/**
 * 确认规格购物车
 */
data class SkuConfirmationResponse(
    val phone: String,
    val totalAmount: BigDecimal?,      //	单品总额
    val totalCurrencyAmount: String?,
    val discountAmount: BigDecimal?,  //	优惠金额
    val discountCurrencyAmount: String?,
    val finalAmount: BigDecimal?,      //	订单金额
    val finalCurrencyAmount: String?,
    val currency: String?,       //	币制
    val activityId: Long?,      //	活动id
    val skuConfirmationDTOList: List<Sku>?,
    val activityTagList: List<String>?
)
