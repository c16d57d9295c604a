/*
 * Holds one SKU's figures; every field is required and non-null.
 */
package com.welnorix.geniex.core.api.response

data class SkuDetailDtos(
    val skuId: Int,
    val denomination: Int, //真正流量
    val originalPrice: Double, //原价
    val skuName: String,
    val skuPrice: Double, //实际需要花的钱
    val timeLiness: String
)
