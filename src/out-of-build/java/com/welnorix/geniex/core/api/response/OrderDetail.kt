/*
 * Groups a username with its SKU and order info, none nullable.
 */
package com.welnorix.geniex.core.api.response

data class OrderDetail(
    val username: String,
    val skuInfo: SkuInfo,
    val orderInfo: OrderInfo
)
