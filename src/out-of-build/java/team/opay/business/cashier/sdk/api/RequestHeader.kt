package team.opay.business.cashier.sdk.api

import json.JsonKey

/**
 * Both fields are mutable vars, so they can be assigned after construction.
 */
data class RequestHeader(

    @JsonKey("merchantId")
    var merchantId: String = "",
    @JsonKey("publicKey")
    var publicKey: String = ""

)
