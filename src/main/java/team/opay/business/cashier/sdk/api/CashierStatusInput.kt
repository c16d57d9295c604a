/*
 * Carries the key, merchant id, order identifiers and country code for a cashier status query;
 * reference and orderNo default to empty strings.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CashierStatusInput (
    @SerializedName("privateKey")
    val privateKey: String,
    @SerializedName("merchantId")
    val merchantId: String,
    @SerializedName("reference")
    var reference: String = "",
    @SerializedName("orderNo")
    var orderNo: String = "",
    @SerializedName("countryCode")
    var countryCode: String,
): Serializable
