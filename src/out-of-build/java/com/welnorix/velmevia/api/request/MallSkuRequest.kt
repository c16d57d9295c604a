package com.welnorix.velmevia.api.request

/**
 * 查询sku详情
 */
class MallSkuRequest(
    /**
     * 商城商品ID
     */
    val commodityId: Long,
    /**
     * 商城SKU ID
     */
    val skuId: Long
): Request()
