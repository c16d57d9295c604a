package com.welnorix.velmevia.api.request

/**
 * 领取兑换码
 */
data class ReceiveRedeemCodeRequest(
    /**
     * 兑换码领取ID
     */
    val exchangeCodeId: Long
): Request()
