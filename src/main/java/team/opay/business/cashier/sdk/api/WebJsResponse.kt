/*
 * Models a message with an event name, order status, order number, pay number, merchant id and
 * reference code, each a nullable String defaulting to empty and read by Gson from the same JSON
 * key.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable


data class WebJsResponse(
    @SerializedName("eventName")
    val eventName: String? = "",
    @SerializedName("orderStatus")
    val orderStatus: String? = "",
    @SerializedName("orderNo")
    val orderNo: String? = "",
    @SerializedName("payNo")
    val payNo: String? = "",
    @SerializedName("merchantId")
    val merchantId: String? = "",
    @SerializedName("referenceCode")
    val referenceCode: String? = ""

) : Serializable {
    /**
     * Prints all six fields by name, showing null values as null.
     */
    override fun toString(): String {
        return "WebJsResponse(eventName=$eventName, orderStatus=$orderStatus, orderNo=$orderNo, payNo=$payNo, merchantId=$merchantId, referenceCode=$referenceCode)"
    }
}
