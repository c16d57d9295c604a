package com.welnorix.velmevia.api.response

import java.math.BigDecimal

/**
 * A payment method offered for an order. disabled, checked and the balance account's sufficient
 * flag are set on the client.
 */
class PayType(
    var paymentName: String? = null,
    var localLogo: Int? = null,
) {
    var id: Int? = null
    var paymentChannelId: Int? = null
    var paymentTypeId: Int? = null
    var paymentChannelType: String? = null
    var logoUrl: String? = null
    var labelUrl: String? = null
    var richTextDesc: String? = null
    var currency: String? = null
    var paymentThreshold: BigDecimal? = null
    var balanceAccount: BalanceAccount? = null
    var disabled: Boolean? = null
    var checked: Boolean? = null

    /** The method asks for an e-mail address (the pay page's "pay email" field). */
    var emailFlag: Boolean? = null

    /**
     * Null when the channel type is unknown.
     */
    fun isGxBalance(): Boolean? = paymentChannelType?.equals("GX_BALANCE", true)
}
