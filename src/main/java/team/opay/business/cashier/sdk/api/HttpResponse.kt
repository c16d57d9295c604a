/*
 * Generic Gson envelope wrapping a typed data payload with a code and message; toString prints
 * them as a JSON-shaped string, inlining data's own toString unquoted.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HttpResponse<T> (
    @SerializedName("data") val data: T,
    @SerializedName("code") val code: String? = "",
    @SerializedName("message") val message: String? = "",
): Serializable {

    override fun toString(): String {
        return "{\"code\": \"$code\",\"message\":\"$message\",\"data\":$data}"
    }

}
