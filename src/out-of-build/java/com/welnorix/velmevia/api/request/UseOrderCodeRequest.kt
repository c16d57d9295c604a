package com.welnorix.velmevia.api.request

/**
 * 兑换码使用
 */
data class UseOrderCodeRequest(

    // 商品id
    val skuIds: List<Long>

) : Request()
