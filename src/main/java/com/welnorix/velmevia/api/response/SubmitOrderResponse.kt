/*
 * Holds the result of submitting an order and classifies its payment provider by comparing
 * providerCode against fixed strings.
 */
package com.welnorix.velmevia.api.response

import com.welnorix.geniex.core.api.response.PreOrderInfo

data class SubmitOrderResponse(
    val methodCode: String,
    val orderNo: String,
    val payUrl: String,
    val providerCode: String,
    val preOrderInfo: PreOrderInfo?,
    val outTradeNo: String?
) {
    fun isWXPay(): Boolean {
        // Case-sensitive match, unlike the JalreVo and GX_BALANCE checks, which ignore case.
        return "wechat" == providerCode
    }

    fun isJalreVo(): Boolean {
        return providerCode.equals("jalrevo", ignoreCase = true)
    }

    /**
     * Any other provider code makes all three checks false, and no single value can make more than
     * one of them true.
     */
    fun isGXBalance(): Boolean {
        return providerCode.equals("GX_BALANCE", ignoreCase = true)
    }
}
