package team.opay.business.cashier.sdk.api

import json.JsonField
import java.io.Serializable

/**
 * Every field has a default, so an empty response still builds. Strings start empty, while amount
 * and vat start null.
 */
data class OrderInfo(
    @JsonField("reference")
    val reference: String? = "",
    @JsonField("orderNo")
    val orderNo: String? = "",
    @JsonField("cashierUrl")
    val cashierUrl: String? = "",
    @JsonField("status")
    val status: String? = "",
    @JsonField("amount")
    val amount: PaymentAmount?=null,
     @JsonField("vat")
    val vat: VatInfo?=null,
    @JsonField("failureReason")
    val failureReason: String? = "",
    @JsonField("silence")
    val silence: String? = "",
    @JsonField("hasRefund")
    val hasRefund: String? = "",
): Serializable {
    /**
     * Fields print in constructor order, with amount and vat using their own toString.
     */
    override fun toString(): String {
        return "OrderInfo(reference=$reference, orderNo=$orderNo, cashierUrl=$cashierUrl, status=$status, amount=$amount, vat=$vat, failureReason=$failureReason, silence=$silence, hasRefund=$hasRefund)"
    }

}
