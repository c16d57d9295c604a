/*
 * Mutable payment-result model whose status string is checked by isOverdueOrClosed; createTime and
 * payTime default to 0, not null, when unset.
 */
package com.welnorix.velmevia.api.response

class PayResult {
    var orderNo: String? = null
    var payStatus: String? = null
    var orderAmount: String? = null
    var orderPayAmount: String? = null
    var paymentChannelName: String? = null
    var currency: String? = null
    var createTime: Long = 0
    var payTime: Long = 0
    var phone: String? = null
    var telecomOperator: String? = null
    var telecomOperatorIcon: String? = null

    fun isOverdueOrClosed(): Boolean {
        return payStatus == "PAY_OVERDUE" || payStatus == "CLOSED"
    }
}
