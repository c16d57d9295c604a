package team.opay.business.cashier.sdk.api

import java.io.Serializable

import json.JsonKey

/**
 * Every field is nullable yet defaults to an empty string, so callers must handle both null and
 * empty values.
 */
data class WebJsResponse(
    @JsonKey("eventName")
    val eventName: String? = "",
    @JsonKey("orderStatus")
    val orderStatus: String? = "",
    @JsonKey("orderNo")
    val orderNo: String? = "",
    @JsonKey("payNo")
    val payNo: String? = "",
    @JsonKey("merchantId")
    val merchantId: String? = "",
    @JsonKey("referenceCode")
    val referenceCode: String? = ""

) : Serializable {
    override fun toString(): String {
        return "WebJsResponse(eventName=$eventName, orderStatus=$orderStatus, orderNo=$orderNo, payNo=$payNo, merchantId=$merchantId, referenceCode=$referenceCode)"
    }
}
