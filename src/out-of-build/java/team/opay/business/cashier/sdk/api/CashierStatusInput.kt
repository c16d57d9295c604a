package team.opay.business.cashier.sdk.api

import json.JsonField
import java.io.Serializable

/**
 * countryCode has no default, so callers skipping reference or orderNo must name it.
 */
data class CashierStatusInput (
    @JsonField("privateKey")
    val privateKey: String,
    @JsonField("merchantId")
    val merchantId: String,
    @JsonField("reference")
    var reference: String = "",
    @JsonField("orderNo")
    var orderNo: String = "",
    @JsonField("countryCode")
    var countryCode: String,
): Serializable
