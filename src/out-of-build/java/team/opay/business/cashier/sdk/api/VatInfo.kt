package team.opay.business.cashier.sdk.api

import java.io.Serializable

import json.JsonKey

/**
 * currency and currencySymbo have no default and must be supplied; total and rate may be null.
 */
data class VatInfo(
    @JsonKey("total")
    val total: Long? = 0,
    @JsonKey("currency")
    val currency: String,
    @JsonKey("rate")
    val rate: Long? = 0,
    @JsonKey("currencySymbo")
    val currencySymbo: String
) : Serializable {
    override fun toString(): String {
        return "VatInfo(total=$total, currency=$currency, rate=$rate, currencySymbo=$currencySymbo)"
    }
}
