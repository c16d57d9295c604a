package com.welnorix.velmevia.api.request

/**
 * 分页查询兑换码列表
 */
open class PagingRedeemCodeRequest(
    /**
     * 页数大小
     */
    val size:Int,

    /**
     * 当前页
     */
    val current:Int,
    /**
     * 兑换码类型
     */
    val type:String

):Request()
