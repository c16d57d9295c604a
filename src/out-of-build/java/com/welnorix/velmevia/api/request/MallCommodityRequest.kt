package com.welnorix.velmevia.api.request

/**
 * 查询商品详情
 */
class MallCommodityRequest(
    /**
     * 商城商品ID
     */
    val commodityId: Long,
) : Request()
