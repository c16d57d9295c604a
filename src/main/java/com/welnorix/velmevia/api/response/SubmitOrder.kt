package com.welnorix.velmevia.api.response

import com.welnorix.geniex.core.api.response.PreOrderInfo

/**
 * A submitted order and what its payment provider needs to collect it.
 */
class SubmitOrder {
    var orderNo: String? = null
    var outTradeNo: String? = null
    var providerCode: String? = null
    var methodCode: String? = null
    var payUrl: String? = null
    var preOrderInfo: PreOrderInfo? = null
}
