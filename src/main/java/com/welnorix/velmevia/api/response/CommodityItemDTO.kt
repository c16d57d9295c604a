/*
 * Pairs an Int SKU id with a quantity; neither value is range-checked here.
 */
package com.welnorix.velmevia.api.response

data class CommodityItemDTO(
    /**
     * 商品SKU Id
     */
    val skuId: Int,

    /**
     * 商品SKU数量
     */
    val skuQuantity: Int
)
