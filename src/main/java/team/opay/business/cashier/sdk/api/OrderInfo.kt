/*
 * Order record parsed by Gson, holding identifiers, cashier URL, status, nested amount and VAT,
 * failure reason, silence and hasRefund; every field is nullable, the strings default to empty and
 * the nested objects to null.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderInfo(
    @SerializedName("reference")
    val reference: String? = "",
    @SerializedName("orderNo")
    val orderNo: String? = "",
    @SerializedName("cashierUrl")
    val cashierUrl: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("amount")
    val amount: PaymentAmount?=null,
     @SerializedName("vat")
    val vat: VatInfo?=null,
    @SerializedName("failureReason")
    val failureReason: String? = "",
    @SerializedName("silence")
    val silence: String? = "",
    @SerializedName("hasRefund")
    val hasRefund: String? = "",
): Serializable {
    /**
     * Lists every field in declaration order, with amount and vat printed through their own
     * toString.
     */
    override fun toString(): String {
        return "OrderInfo(reference=$reference, orderNo=$orderNo, cashierUrl=$cashierUrl, status=$status, amount=$amount, vat=$vat, failureReason=$failureReason, silence=$silence, hasRefund=$hasRefund)"
    }

}
