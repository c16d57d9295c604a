/*
 * Gson-serialized status query body holding the country plus order number and reference, which
 * default to empty strings.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName


data class CashierStatusRequest (
    @SerializedName("country")
    var country: String,
    @SerializedName("orderNo")
    var orderNo: String = "",
    @SerializedName("reference")
    var reference: String = "",
)
