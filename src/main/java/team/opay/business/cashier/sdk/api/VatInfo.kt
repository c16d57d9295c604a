/*
 * Holds Gson-mapped VAT figures: a total and a rate as nullable Longs defaulting to zero, plus a
 * required currency and currency symbol.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable


data class VatInfo(
    @SerializedName("total")
    val total: Long? = 0,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("rate")
    val rate: Long? = 0,
    @SerializedName("currencySymbo")
    val currencySymbo: String
) : Serializable {
    /**
     * Lists all four fields, and a null total or rate prints as null.
     */
    override fun toString(): String {
        return "VatInfo(total=$total, currency=$currency, rate=$rate, currencySymbo=$currencySymbo)"
    }
}
