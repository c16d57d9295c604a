/*
 * Describes a created payment order: providerCode picks the payment flow through isJalreVo and
 * isWXPay, and orderInfo turns the raw preOrderInfo map into a PreOrderInfo.
 */
package com.welnorix.geniex.core.api.response

data class Order(
    val orderId: String?,
    val outTradeNo: String?,
    val returnUrl: String?,

    val payType: String?,
    val simoUrl: String?,

    val orderNo: String,
    val providerCode: String?, // e.g. "wechat", "jalrevo"
    val methodCode: String?,
    val payUrl: String?,
    val preOrderInfo: Map<String, String>?
) {
    /**
     * Exact, case-sensitive match, so a null or other provider gives false.
     */
    val isJalreVo get() = providerCode == "jalrevo"

    val isWXPay get() = providerCode == "wechat"

    fun orderInfo(): PreOrderInfo? {
        // A null map gives null rather than a PreOrderInfo of empty strings; otherwise each
        // missing key becomes an empty string.
        preOrderInfo ?: return null
        val wx = preOrderInfo
        // WeChat keys win, and appId, jalrevoOrderNo and prepayCode fill appid, prepayid and
        // noncestr when those are absent.
        return PreOrderInfo(
            `package` = wx["package"] ?: "",
            appid = wx["appid"] ?: wx["appId"] ?: "",
            sign = wx["sign"] ?: "",
            partnerid = wx["partnerid"] ?: "",
            prepayid = wx["prepayid"] ?: wx["jalrevoOrderNo"] ?: "",
            noncestr = wx["noncestr"] ?: wx["prepayCode"] ?: "",
            timestamp = wx["timestamp"] ?: ""
        )
    }
}
