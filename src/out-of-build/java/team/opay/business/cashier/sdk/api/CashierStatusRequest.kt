package team.opay.business.cashier.sdk.api

import json.JsonField

/**
 * Only country is required; orderNo and reference default to empty.
 */
data class CashierStatusRequest (
    @JsonField("country")
    var country: String,
    @JsonField("orderNo")
    var orderNo: String = "",
    @JsonField("reference")
    var reference: String = "",
)
