/*
 * Gson-mapped pair of mutable merchantId and publicKey strings, both defaulting to empty.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName


data class RequestHeader(

    @SerializedName("merchantId")
    var merchantId: String = "",
    @SerializedName("publicKey")
    var publicKey: String = ""

)
